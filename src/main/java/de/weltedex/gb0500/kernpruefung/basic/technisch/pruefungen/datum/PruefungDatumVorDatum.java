/*
 * Compares two Date values; pruefe is true only when datum lies strictly before grenze, so two
 * equal instants fail.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.datum;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import java.util.Date;

/**
 * Prüft, ob ein Datum echt vor einem Grenzdatum liegt.
 */
public class PruefungDatumVorDatum implements Pruefung {

    private final Date datum;

    private final Date grenze;

    public PruefungDatumVorDatum(Date datum, Date grenze) {
        this.datum = datum;
        this.grenze = grenze;
    }

    @Override
    public boolean pruefe() {
        return datum.before(grenze);
    }
}
