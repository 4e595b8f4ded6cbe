package de.weltedex.gb0500.kernpruefung.struktur.a1ausnahmevereinbarung.pruefungen;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.datum.PruefungDatumLogischRichtig;

/**
 *
 * Prüft, ob a1-06: Geburtsdatum logisch richtig ist. Das Datum kann dabei auch
 * einen leeren Tag oder Monat und Tag enthalten.
 *
 */
@Deprecated
public class PruefungGeburtsdatumLogischRichtigKorrigiert implements Pruefung {

    private final String feld;

    /**
     * Standard-Konstruktor.
     *
     * @param feld
     *            Geburtsdatum nach a1-06
     */
    public PruefungGeburtsdatumLogischRichtigKorrigiert(String feld) {
        this.feld = feld;
    }

    @Override
    public boolean pruefe() {
        // The placeholder day or month is replaced first, so "1980-00-00" is checked as
        // "1980-07-01". A null field throws.
        String korrigiertesGeburtsDatum = DateUtils.korrigiereLeerDatum(this.feld.trim());
        PruefungDatumLogischRichtig pruefung = new PruefungDatumLogischRichtig(korrigiertesGeburtsDatum, "yyyy-MM-dd");
        return pruefung.pruefe();
    }

}
