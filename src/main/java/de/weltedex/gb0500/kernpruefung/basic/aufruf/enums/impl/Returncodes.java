package de.weltedex.gb0500.kernpruefung.basic.aufruf.enums.impl;

/**
 * Returncodes einer Pruefung.
 */
public enum Returncodes {

    /** Die Datenstruktur ist fehlerfrei. */
    RC_OK(0),
    /** Die Datenstruktur hat Pruefungen nicht bestanden. */
    RC_FEHLER(1),
    /** KRIPS konnte die Datenstruktur keiner Kernpruefung zuordnen. */
    RC_KRIPS(2);

    private final int returncode;

    Returncodes(final int returncode) {
        this.returncode = returncode;
    }

    public int getReturncode() {
        return returncode;
    }
}
