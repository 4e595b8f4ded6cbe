/*
 * Check digit test for a membership number: the value is trimmed, with null becoming empty, and
 * passes only if the recomputed digit equals its last character; the format is not checked here.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1antraggme1.erweitertepruefungen;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import org.apache.commons.lang3.StringUtils;

public class PruefungMnrBvAgvPruefziffer implements Pruefung {

    private String wert;

    public PruefungMnrBvAgvPruefziffer(String wert) {
        this.wert = wert;
    }

    @Override
    public boolean pruefe() {
        String trimmedWert = StringUtils.trimToEmpty(wert);
        MnrBvAgvPruefer pruefer = new MnrBvAgvPruefer(trimmedWert);
        return pruefer.isKorrektePruefziffer();
    }
}
