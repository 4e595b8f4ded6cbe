package de.weltedex.gb0500.kernpruefung.krips.impl.loader.impl;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import kernpruefung.Kernpruefung;

/**
 * Basis der Strategien, die die Klassen der Kernpruefungen ermitteln.
 */
public abstract class BaseKernpruefungLoaderStrategyImpl {

    /** Default Logger. */
    private static final Logger LOGGER = Logger.getLogger(BaseKernpruefungLoaderStrategyImpl.class.getName());

    /**
     * @return die Klassen der Kernpruefungen, die im Klassenpfad liegen
     */
    public abstract List<Class<Kernpruefung>> ladeKernpruefungKlassen();

    /**
     * Fuegt die Klasse der Liste hinzu, wenn sie im Klassenpfad liegt. Ein fehlender Klassenname
     * oder eine fehlende Klasse wird nur protokolliert.
     */
    @SuppressWarnings("unchecked")
    protected void ladeUndSpeichereKernpruefungKlassen(final List<Class<Kernpruefung>> kernpruefungKlassen,
            final String klassenName) {
        if (klassenName == null) {
            LOGGER.log(Level.FINE, "Kernpruefung ohne Klassenname uebersprungen");
            return;
        }
        try {
            kernpruefungKlassen.add((Class<Kernpruefung>) Class.forName(klassenName));
        } catch (ClassNotFoundException e) {
            LOGGER.log(Level.FINE, "Kernpruefung " + klassenName + " ist nicht eingebunden");
        }
    }
}
