/*
 * Allows a birth date with unknown day, or unknown month and day, only for a foreign national. A
 * complete date always passes. A date ending in 00 or 00-00 passes only when the trimmed
 * nationality field differs from 000. A null birth date or nationality field causes a
 * NullPointerException from trim.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1ausnahmevereinbarung.pruefungen;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

/**
 *
 * Prüft, ob a1-06: Geburtsdatum der Fall &quot;Geburtsmonat und -tag nicht
 * ermittelbar&quot; (00-00) zutrifft.
 *
 *
 */
@Deprecated
public class PruefungGeburtstagNichtErmittelbar implements Pruefung {

    private static final int END_INDEX_JAHRE = 4;

    private static final String GRUNDSTELLUNG_TAG = "00";

    private static final String GRUNDSTELLUNG_MONAT_UND_TAG = "00-00";

    private final String feld;

    private final String feldStaatsangehoerigkeit;

    /**
     * Standard-Konstruktor.
     *
     * @param feld
     *            Geburtsdatum
     * @param feldStaatsangehoerigkeit
     *            Feld Staatsangehörigkeit (Grundposition 000, wenn kein
     *            Ausländer)
     */
    public PruefungGeburtstagNichtErmittelbar(String feld, String feldStaatsangehoerigkeit) {
        this.feld = feld;
        this.feldStaatsangehoerigkeit = feldStaatsangehoerigkeit;
    }

    @Override
    public boolean pruefe() {
        // For example, 1960-05-00 and 1960-00-00 both count as incomplete, while 1960-05-12 counts
        // as complete.
        boolean korrektesDatum = !(this.feld.trim().endsWith(GRUNDSTELLUNG_MONAT_UND_TAG) || this.feld.trim().endsWith(GRUNDSTELLUNG_TAG));
        boolean auslaender = !"000".equals(this.feldStaatsangehoerigkeit.trim());
        // && binds tighter than ||, so this reads (incomplete and foreign) or complete. Thus
        // 1960-00-00 with 000 gives false, and with any other code gives true.
        return !korrektesDatum && auslaender || korrektesDatum;
    }
}
