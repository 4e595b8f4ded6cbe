/*
 * Checks the format of one text value: trimToEmpty turns null into an empty string and strips
 * surrounding whitespace before MnrBvAgvPruefer decides via isGueltigeMnrBvAgv.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1antragbeamte.erweitertepruefungen;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import org.apache.commons.lang3.StringUtils;

public class PruefungMnrBvAgvFormat implements Pruefung {

	private String wert;

	public PruefungMnrBvAgvFormat(String wert) {
		this.wert = wert;
	}

	@Override
	public boolean pruefe() {
		String trimmedWert = StringUtils.trimToEmpty(wert);
		MnrBvAgvPruefer pruefer = new MnrBvAgvPruefer(trimmedWert);
		return pruefer.isGueltigeMnrBvAgv();
	}
}
