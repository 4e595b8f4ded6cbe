package de.weltedex.gb0500.kernpruefung.basic.aufruf.enums;

/**
 * Typ einer Kernpruefung, umgesetzt von den Enums in krips.enums.
 */
public interface KernpruefungTyp {

    /**
     * @return voll qualifizierter Klassenname der Kernpruefung-Implementierung, kann null sein
     */
    String getKlassenName();

    String name();
}
