package de.weltedex.gb0500.kernpruefung.krips.enums;

import de.weltedex.gb0500.kernpruefung.basic.aufruf.enums.KernpruefungTyp;

import java.util.Arrays;
import java.util.List;

/**
 * Ordnet eine RV-Datenstruktur (Kennung: die ersten 7 Zeichen) zusammen mit dem Verfahrensmerkmal
 * der Kernpruefung zu, wie KernpruefungenDatenstruktur. Die Klasse von SK930PA ist nicht Teil
 * dieses Programmteils.
 */
public enum KernpruefungenRvDatenstruktur implements KernpruefungTyp {

	SK930PA(Arrays.asList("930PA00"), Arrays.asList("RVTKV"), "de.weltedex.gb0500.kernpruefung.struktur.sk930pa.KernpruefungSk930pa");

	private final List<String> datenstrukturKennung;
	private final List<String> verfahrensMerkmal;
	private final String klassenName;

	public List<String> getDatenstrukturKennung() {
		return datenstrukturKennung;
	}

	public List<String> getVerfahrensMerkmal() {
		return verfahrensMerkmal;
	}

	@Override
	public String getKlassenName() {
		return klassenName;
	}

	KernpruefungenRvDatenstruktur(final List<String> datenstrukturKennung, final List<String> verfahrensMerkmal, final String klassenName) {
		this.datenstrukturKennung = datenstrukturKennung;
		this.verfahrensMerkmal = verfahrensMerkmal;
		this.klassenName = klassenName;
	}

	/**
	 * Liefert SK930PA, wenn beide Listen die Eingaben in Grossbuchstaben enthalten, sonst null;
	 * ebenso bei null oder leerer Eingabe.
	 */
	public static KernpruefungenRvDatenstruktur getKernpruefungTyp(String datenstrukturKennung, String verfahrensMerkmal) {
		KernpruefungenRvDatenstruktur kernpruefungTyp = null;
		if (datenstrukturKennung != null && datenstrukturKennung.length() > 0 && verfahrensMerkmal != null && verfahrensMerkmal.length() > 0
				&& SK930PA.getDatenstrukturKennung().contains(datenstrukturKennung.toUpperCase())
				&& SK930PA.getVerfahrensMerkmal().contains(verfahrensMerkmal.toUpperCase())) {
			kernpruefungTyp = SK930PA;
		}
		return kernpruefungTyp;
	}
}
