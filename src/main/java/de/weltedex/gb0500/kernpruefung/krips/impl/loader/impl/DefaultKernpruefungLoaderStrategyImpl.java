/*
 * Turns a fixed list of check types into plugin classes to be loaded. The types mix
 * data-structure, RV and XML kinds, all behind the common KernpruefungTyp interface. Each type
 * supplies a class name, and the loading helper inherited from the base class handles that name.
 */
package de.weltedex.gb0500.kernpruefung.krips.impl.loader.impl;

import de.weltedex.gb0500.kernpruefung.basic.aufruf.enums.KernpruefungTyp;
import de.weltedex.gb0500.kernpruefung.krips.enums.KernpruefungenDatenstruktur;
import de.weltedex.gb0500.kernpruefung.krips.enums.KernpruefungenRvDatenstruktur;
import de.weltedex.gb0500.kernpruefung.krips.enums.KernpruefungenXml;

import java.util.ArrayList;
import java.util.List;

import kernpruefung.Kernpruefung;

/**
 * Defaultimplementierung für den Kernpruefungloader.
 */
public class DefaultKernpruefungLoaderStrategyImpl extends BaseKernpruefungLoaderStrategyImpl {

    /** Liste von allen Kernpruefungen, die von der Default Kernpruefungloader-Implementierung unterstützt werden. */
    private static final KernpruefungTyp[] KERNPRUEFUNG_DEFAULT_CONFIG = {
            KernpruefungenDatenstruktur.DSKO,
            KernpruefungenDatenstruktur.DSME,
            KernpruefungenDatenstruktur.DSAE,
            KernpruefungenDatenstruktur.DSBD,
            KernpruefungenDatenstruktur.DSVV,
            KernpruefungenDatenstruktur.DSKK,
            KernpruefungenDatenstruktur.BW02,
            KernpruefungenDatenstruktur.DSAB,
            KernpruefungenDatenstruktur.DSEU,
            KernpruefungenDatenstruktur.DSNE,
            KernpruefungenDatenstruktur.DSEA,
            KernpruefungenRvDatenstruktur.SK930PA,
            KernpruefungenDatenstruktur.DSSV,
            KernpruefungenDatenstruktur.DSAK,
            KernpruefungenDatenstruktur.DSFZ,

            // A1
            KernpruefungenXml.KOMMUNIKATIONSDATEN,
            KernpruefungenXml.BAUSTEINEFELDER,
            KernpruefungenXml.A1_ABLEHNUNG,
            KernpruefungenXml.A1_ANTRAG_BEAMTE,
            KernpruefungenXml.A1_ANTRAG_ENTSENDUNG,
            KernpruefungenXml.A1_ANTRAG_GME1,
            KernpruefungenXml.A1_ANTRAG_GME5,
            KernpruefungenXml.A1_ANTRAG_SEELEUTE,
            KernpruefungenXml.A1_AUSNAHMEVEREINBARUNG,
            KernpruefungenXml.A1_BEWILLIGUNG,
            KernpruefungenXml.A1_ANTRAG_SELBSTSTAENDIGE,
            KernpruefungenXml.A1_BEWILLIGUNG_SELBSTSTAENDIGE,
            KernpruefungenXml.A1_ABLEHNUNG_SELBSTSTAENDIGE,

            KernpruefungenXml.DXRR,
            KernpruefungenXml.DXEB,
            KernpruefungenXml.DXAR,

            // LW
            KernpruefungenDatenstruktur.DSLW,
    };

    /**
     * Builds the candidate class list from KERNPRUEFUNG_DEFAULT_CONFIG alone, so supporting
     * another check means adding its type to that array.
     */
    @Override
    public List<Class<Kernpruefung>> ladeKernpruefungKlassen() {
        // A new list is made on every call and handed to the helper, which decides whether and
        // what to add for each name.
        final List<Class<Kernpruefung>> kernpruefungKlassen = new ArrayList<Class<Kernpruefung>>();
        // Goes through the array in declaration order, one helper call per entry.
        for (KernpruefungTyp kernpruefungTyp : KERNPRUEFUNG_DEFAULT_CONFIG) {
            // Only the class name of the type is passed on, so the type's enum constant itself
            // never reaches the helper.
            ladeUndSpeichereKernpruefungKlassen(kernpruefungKlassen, kernpruefungTyp.getKlassenName());
        }
        // The list can hold fewer classes than the array has entries, depending on what the helper
        // added.
        return kernpruefungKlassen;
    }

}
