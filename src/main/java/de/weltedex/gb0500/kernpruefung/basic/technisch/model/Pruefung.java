package de.weltedex.gb0500.kernpruefung.basic.technisch.model;

/**
 * Eine einzelne Pruefung auf den Werten, die ihr Konstruktor erhalten hat.
 */
public interface Pruefung {

    /**
     * @return true, wenn die Pruefung erfuellt ist
     */
    boolean pruefe();
}
