/*
 * Builds the lookup from check type to a ready check instance: it gathers the constants of the
 * three type enums, asks the default loader strategy for the classes it found, creates each class
 * once and files it under every type whose class name equals that class's name. Types whose class
 * was not loaded get no entry.
 */
package de.weltedex.gb0500.kernpruefung.krips.impl.loader;

import de.weltedex.gb0500.kernpruefung.basic.aufruf.enums.KernpruefungTyp;
import de.weltedex.gb0500.kernpruefung.krips.enums.KernpruefungenDatenstruktur;
import de.weltedex.gb0500.kernpruefung.krips.enums.KernpruefungenRvDatenstruktur;
import de.weltedex.gb0500.kernpruefung.krips.enums.KernpruefungenXml;
import de.weltedex.gb0500.kernpruefung.krips.impl.exceptions.KernpruefungLoadingException;
import de.weltedex.gb0500.kernpruefung.krips.impl.loader.impl.DefaultKernpruefungLoaderStrategyImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kernpruefung.Kernpruefung;

/**
 * Erstellt den Cache der Kernpruefplugins ueber die Default-Loader-Strategie.
 */
public final class KernpruefungLoaderUtils {

    private KernpruefungLoaderUtils() {
    }

    /**
     * Erzeugt je geladener Klasse eine Instanz und legt sie unter dem Typ ab, der ihren
     * Klassennamen traegt.
     *
     * @return Cache der Kernpruefungen
     * @throws KernpruefungLoadingException wenn eine Kernpruefung nicht erzeugt werden kann
     */
    public static Map<KernpruefungTyp, Kernpruefung> erstelleKernpruefungCache() throws KernpruefungLoadingException {
        final List<KernpruefungTyp> typen = new ArrayList<KernpruefungTyp>();
        typen.addAll(Arrays.asList(KernpruefungenDatenstruktur.values()));
        typen.addAll(Arrays.asList(KernpruefungenRvDatenstruktur.values()));
        typen.addAll(Arrays.asList(KernpruefungenXml.values()));

        final Map<KernpruefungTyp, Kernpruefung> kernpruefungCache = new HashMap<KernpruefungTyp, Kernpruefung>();
        for (Class<Kernpruefung> klasse : new DefaultKernpruefungLoaderStrategyImpl().ladeKernpruefungKlassen()) {
            try {
                // Needs an accessible no-argument constructor; the one instance is shared by all
                // types naming this class and by every later check.
                final Kernpruefung kernpruefung = klasse.getDeclaredConstructor().newInstance();
                for (KernpruefungTyp typ : typen) {
                    // Exact string comparison, so a type whose getKlassenName is null never
                    // matches.
                    if (klasse.getName().equals(typ.getKlassenName())) {
                        kernpruefungCache.put(typ, kernpruefung);
                    }
                }
            } catch (ReflectiveOperationException e) {
                // The first class that cannot be created aborts the whole build; no partial map is
                // returned.
                throw new KernpruefungLoadingException("Kernpruefung " + klasse.getName() + " konnte nicht erzeugt werden", e);
            }
        }
        return kernpruefungCache;
    }
}
