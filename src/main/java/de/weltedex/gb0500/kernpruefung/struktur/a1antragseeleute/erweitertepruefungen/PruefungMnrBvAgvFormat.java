/*
 * Checks the format of one text value in this package: trimToEmpty turns null into an empty string
 * and strips surrounding whitespace, then MnrBvAgvPruefer decides via isGueltigeMnrBvAgv.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1antragseeleute.erweitertepruefungen;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import org.apache.commons.lang3.StringUtils;

public class PruefungMnrBvAgvFormat implements Pruefung {
  private final String wert;

  public PruefungMnrBvAgvFormat(final String wert) {
    this.wert = wert;
  }

  @Override
  public boolean pruefe() {
    final String trimmedWert = StringUtils.trimToEmpty(wert);
    final MnrBvAgvPruefer pruefer = new MnrBvAgvPruefer(trimmedWert);
    return pruefer.isGueltigeMnrBvAgv();
  }
}
