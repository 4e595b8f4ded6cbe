/*
 * Maps a root-tag identifier plus a procedure marker to one of sixteen check types and the class
 * name to load for it. Each constant holds an identifier list and a marker list;
 * getKernpruefungTyp upper-cases both inputs and returns the first constant, in declaration order,
 * whose lists contain them. All A1 constants share one marker list, and the three DX constants
 * share another, so the marker alone separates the A1 and DX groups.
 */
package de.weltedex.gb0500.kernpruefung.krips.enums;

import de.weltedex.gb0500.kernpruefung.basic.aufruf.enums.KernpruefungTyp;

import java.util.Arrays;
import java.util.List;

/**
 * Ordnet die Kennung aus dem Root-Tag einer XML-Datenstruktur zusammen mit dem Verfahrensmerkmal
 * der Kernpruefung zu, wie KernpruefungenDatenstruktur. Die Klassen der Nicht-A1-Typen und von
 * A1_BEWILLIGUNG_SELBSTSTAENDIGE sind nicht Teil dieses Programmteils.
 */
public enum KernpruefungenXml implements KernpruefungTyp {

	/**
	 * Identifiers are stored in upper case because lookups upper-case the input, e.g. root A1_Gme1
	 * becomes A1_GME1.
	 */
	KOMMUNIKATIONSDATEN(Arrays.asList("KOMMUNIKATIONSDATEN"), Arrays.asList("KOMM"), "de.weltedex.gb0500.kernpruefung.struktur.kommunikationsdaten.KernpruefungKommunikationsdaten"),
	BAUSTEINEFELDER(Arrays.asList("BAUSTEINEFELDER"), Arrays.asList("BAUSTEINE"), "de.weltedex.gb0500.kernpruefung.struktur.bausteinefelder.KernpruefungBausteinefelder"),
	A1_ABLEHNUNG(Arrays.asList("A1_ABLEHNUNG"), Constants.A1_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.a1ablehnung.KernpruefungA1Ablehnung"),
	/**
	 * The lookup compares against the list value A1_BEAMTE, not the constant name, so root
	 * A1_Beamte with marker A1 returns A1_ANTRAG_BEAMTE.
	 */
	A1_ANTRAG_BEAMTE(Arrays.asList("A1_BEAMTE"), Constants.A1_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.a1antragbeamte.KernpruefungA1AntragBeamte"),
	A1_ANTRAG_ENTSENDUNG(Arrays.asList("A1_ANTRAG"), Constants.A1_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.a1antragentsendung.KernpruefungA1AntragEntsendung"),
	A1_ANTRAG_GME1(Arrays.asList("A1_GME1"), Constants.A1_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.a1antraggme1.KernpruefungA1AntragGme1"),
	A1_ANTRAG_GME5(Arrays.asList("A1_GME5"), Constants.A1_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.a1antraggme5.KernpruefungA1AntragGme5"),
	A1_ANTRAG_SEELEUTE(Arrays.asList("A1_SEELEUTE"), Constants.A1_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.a1antragseeleute.KernpruefungA1AntragSeeleute"),
	A1_AUSNAHMEVEREINBARUNG(Arrays.asList("A1_AUSNAHME"), Constants.A1_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.a1ausnahmevereinbarung.KernpruefungA1Ausnahmevereinbarung"),
	A1_BEWILLIGUNG(Arrays.asList("A1_BEWILLIGUNG"), Constants.A1_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.a1bewilligung.KernpruefungA1Bewilligung"),
	A1_ANTRAG_SELBSTSTAENDIGE(Arrays.asList("A1_SELBSTSTAENDIGE"), Constants.A1_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.a1antragselbststaendige.KernpruefungA1AntragSelbststaendige"),
	/**
	 * A1_BEWILLIGUNG_106A differs from A1_BEWILLIGUNG only by its suffix; contains compares whole
	 * strings, so neither identifier matches the other.
	 */
	A1_BEWILLIGUNG_SELBSTSTAENDIGE(Arrays.asList("A1_BEWILLIGUNG_106A"), Constants.A1_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.a1bewilligungselbststaendige.KernpruefungA1BewilligungSelbststaendige"),
	A1_ABLEHNUNG_SELBSTSTAENDIGE(Arrays.asList("A1_ABLEHNUNG_106A"), Constants.A1_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.a1ablehnungselbststaendige.KernpruefungA1AblehnungSelbststaendige"),
	DXRR(Arrays.asList("DXRR"), Constants.DX_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.dxrr.KernpruefungDxrr"),
	DXEB(Arrays.asList("DXEB"), Constants.DX_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.dxeb.KernpruefungDxeb"),
	DXAR(Arrays.asList("DXAR"), Constants.DX_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.dxar.KernpruefungDxar");

	/**
	 * Enum constant arguments cannot read the enum's own static fields, which are not yet set at
	 * that point; a nested class's statics are set on its first use.
	 */
	private static final class Constants {
		private static final List<String> A1_VERFAHREN = Arrays.asList("A1");
		private static final List<String> DX_VERFAHREN = Arrays.asList("DX");
	}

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

	KernpruefungenXml(final List<String> datenstrukturKennung, final List<String> verfahrensMerkmal, final String klassenName) {
		this.datenstrukturKennung = datenstrukturKennung;
		this.verfahrensMerkmal = verfahrensMerkmal;
		this.klassenName = klassenName;
	}

	/**
	 * Liefert die erste Konstante, deren Listen die Eingaben in Grossbuchstaben enthalten, sonst
	 * null; ebenso bei null oder leerer Eingabe.
	 */
	public static KernpruefungenXml getKernpruefungTyp(String datenstrukturKennung, String verfahrensMerkmal) {
		// Null or empty input returns null before any upper-casing, so toUpperCase is never called
		// on null.
		if (datenstrukturKennung != null && datenstrukturKennung.length() > 0 && verfahrensMerkmal != null && verfahrensMerkmal.length() > 0) {
			for (KernpruefungenXml kernpruefungTyp : values()) {
				// Example: identifier a1_gme1 with marker a1 upper-case to A1_GME1 and A1, which
				// match A1_ANTRAG_GME1.
				if (kernpruefungTyp.getDatenstrukturKennung().contains(datenstrukturKennung.toUpperCase())
						&& kernpruefungTyp.getVerfahrensMerkmal().contains(verfahrensMerkmal.toUpperCase())) {
					// Each identifier occurs in only one constant, so at most one constant can
					// match and declaration order never picks between two.
					return kernpruefungTyp;
				}
			}
		}
		// Also reached when the identifier matches but the marker does not, e.g. A1_GME1 with
		// marker DX.
		return null;
	}
}
