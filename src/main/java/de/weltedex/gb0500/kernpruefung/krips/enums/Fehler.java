package de.weltedex.gb0500.kernpruefung.krips.enums;

/**
 * Fehler, die KRIPS selbst meldet. Die Platzhalter #1 und #2 fuellt Krips.
 */
public enum Fehler {

    EINGANGSDATEN_NICHT_GUELTIG("Die Eingangsdaten sind nicht gültig."),
    KEINE_KPS("Es sind keine Kernprüfungen geladen."),
    /** #1: Kernpruefungstyp. */
    KP_NICHT_EINGEBUNDEN("Die Kernprüfung #1 ist nicht eingebunden."),
    /** #1: Kennung der Datenstruktur, #2: Verfahrensmerkmal. */
    KP_NICHT_REGISTRIERT("Für die Kennung #1 und das Verfahrensmerkmal #2 ist keine Kernprüfung registriert.");

    private final String fehler;

    Fehler(final String fehler) {
        this.fehler = fehler;
    }

    public String getFehler() {
        return fehler;
    }
}
