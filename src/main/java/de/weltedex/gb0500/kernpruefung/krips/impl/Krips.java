package de.weltedex.gb0500.kernpruefung.krips.impl;

import de.weltedex.gb0500.kernpruefung.basic.aufruf.enums.KernpruefungTyp;
import de.weltedex.gb0500.kernpruefung.basic.aufruf.enums.impl.Returncodes;
import de.weltedex.gb0500.kernpruefung.basic.aufruf.impl.RueckgabeImpl;
import de.weltedex.gb0500.kernpruefung.krips.enums.Fehler;
import de.weltedex.gb0500.kernpruefung.krips.enums.KernpruefungenDatenstruktur;
import de.weltedex.gb0500.kernpruefung.krips.enums.KernpruefungenRvDatenstruktur;
import de.weltedex.gb0500.kernpruefung.krips.enums.KernpruefungenXml;
import de.weltedex.gb0500.kernpruefung.krips.impl.exceptions.KernpruefungLoadingException;
import de.weltedex.gb0500.kernpruefung.krips.impl.loader.KernpruefungLoaderUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import kernpruefung.Kernpruefung;
import kernpruefung.Rueckgabe;

/**
 * Klasse KRIPS stellt über die Schnittstelle Kernpruefung lose Systemkopplung
 * bereit und verteilt die eingehenden Daten an die einzelnen Kernpruefplugins.
 * 
 * Das Laden der Kernpruefungen wird ueber KernpruefungLoaderUtils
 * durchgefuehrt, welches einen Cache mit den vorhandenen Plugins liefert, die
 * dann von dieser Klasse aus beschickt werden koennen.
 */
public class Krips implements Kernpruefung {

    /** Default Logger. */
    private static final Logger LOGGER = Logger.getLogger(Krips.class.getName());

    /** Index der Kennung der Datenstruktur. */
    private static final int INDEX_KE_START = 0;
    /**
     * Positions 0 to 3 of the structure (end index exclusive), e.g. "DSKO" from "DSKO...".
     */
    private static final int INDEX_KE_ENDE = 4;

    /** Index des Verfahrensmerkmals des Vorlaufsatzes. */
    private static final int INDEX_VFMM_START = 4;
    /**
     * Five characters at positions 4 to 8 of the Vorlaufsatz; isVorlaufsatzGefuellt(..., true)
     * guarantees at least 9 characters.
     */
    private static final int INDEX_VFMM_ENDE = 9;

    /** Index eines weiteren Verfahrensmerkmals (derzeit nicht verwendet). */
    private static final int INDEX_VF_START = 4;
    private static final int INDEX_VF_ENDE = 9;

    /**
     * Keeps this empty map if loading throws, so pruefe then answers KP_NICHT_EINGEBUNDEN rather
     * than KEINE_KPS.
     */
    private Map<KernpruefungTyp, Kernpruefung> kernpruefungCacheMap = new HashMap<KernpruefungTyp, Kernpruefung>();

    /**
     * KRIPS erstellt sich im Konstruktor den Cache der Kernpruefplugins.
     */
    public Krips() {
        // A loading failure is only logged; the constructor still completes so callers get error
        // results instead of an exception.
        try {
            kernpruefungCacheMap = KernpruefungLoaderUtils.erstelleKernpruefungCache();
            if (LOGGER.isLoggable(Level.INFO)) {
                LOGGER.log(Level.INFO,
                        "Suche Kernpruefungen beendet mit " + kernpruefungCacheMap.size() + " gefundenen Kernpruefungen");
            }
        } catch (KernpruefungLoadingException e) {
            LOGGER.log(Level.SEVERE, "Schwerer Fehler beim Laden der Kernpruefungen", e);
        }
        if (LOGGER.isLoggable(Level.INFO)) {
            LOGGER.log(Level.INFO, "KRIPS wurde erfolgreich gestartet");
        }
    }

    /**
     * KRIPS ermittelt bei eingehendem Pruefelement-/Vorlaufsatz-String anhand
     * der Datenstrukturkennung und des Verfahrensmerkmals den Kernpruefungstyp
     * und reicht die Daten an das passende Kernpruefplug-in durch.
     */
    @Override
    public Rueckgabe pruefe(final String datenstruktur, final String vorlaufsatz) {
        Rueckgabe rueckgabeModel = null;
        // Null only if the loader returns null.
        if (kernpruefungCacheMap != null) {
            // Order matters: XML first, then RV (non-XML with a leading digit), then DSxx. A
            // digit-leading structure always goes the RV way, even with a 9-character Vorlaufsatz.
            if (isPruefbareXmlDatenstruktur(datenstruktur, vorlaufsatz)) {
                final String datenstrukturKennung = ermittleDatenstrukturKennungAusXmlRootTag(datenstruktur);
                // Cuts to the trimmed length, which drops trailing blanks, e.g. "DEUEV  " gives
                // "DEUEV".
                final String verfahrensMerkmal = vorlaufsatz.substring(0, vorlaufsatz.trim().length());
                final KernpruefungTyp kernpruefungTyp = KernpruefungenXml.getKernpruefungTyp(datenstrukturKennung,
                        verfahrensMerkmal);
                rueckgabeModel = pruefeDatenstruktur(kernpruefungTyp, datenstruktur, datenstrukturKennung, vorlaufsatz,
                        verfahrensMerkmal);
            } else if (isPruefbareRvDatenstruktur(datenstruktur, vorlaufsatz)) {
                // RV
                final String datenstrukturKennung = datenstruktur.substring(0, 7);
                final String verfahrensMerkmal = vorlaufsatz.substring(0, vorlaufsatz.trim().length());
                final KernpruefungTyp kernpruefungTyp = KernpruefungenRvDatenstruktur.getKernpruefungTyp(datenstrukturKennung,
                        verfahrensMerkmal);
                // The lookup uses the unprefixed 7 characters; only the plugin receives the "SK"
                // and "VOSZ" prefixes.
                rueckgabeModel = pruefeDatenstruktur(kernpruefungTyp, "SK" + datenstruktur, datenstrukturKennung,
                        "VOSZ" + vorlaufsatz, verfahrensMerkmal);
            } else if (isPruefbareDatenstruktur(datenstruktur, vorlaufsatz)) {
                // DSxx
                String datenstrukturKennung = datenstruktur.substring(INDEX_KE_START, INDEX_KE_ENDE);
                final String verfahrensMerkmal = vorlaufsatz.substring(INDEX_VFMM_START, INDEX_VFMM_ENDE);
                // A DSKO carrying LEIST becomes "DSKO_LEIST" so it resolves to its own type.
                if (isDskoEel(datenstrukturKennung, datenstruktur)) {
                    datenstrukturKennung = datenstrukturKennung.concat("_LEIST");
                }
                final KernpruefungTyp kernpruefungTyp = KernpruefungenDatenstruktur.getKernpruefungTyp(datenstrukturKennung,
                        verfahrensMerkmal);
                rueckgabeModel = pruefeDatenstruktur(kernpruefungTyp, datenstruktur, datenstrukturKennung, vorlaufsatz,
                        verfahrensMerkmal);
            } else {
                // Reached for null input, structures under 9 characters, or a DSxx structure whose
                // Vorlaufsatz is under 9 characters.
                rueckgabeModel = new RueckgabeImpl(Returncodes.RC_KRIPS,
                        Arrays.asList(Fehler.EINGANGSDATEN_NICHT_GUELTIG.getFehler()));
            }
        } else {
            rueckgabeModel = new RueckgabeImpl(Returncodes.RC_KRIPS, Arrays.asList(Fehler.KEINE_KPS.getFehler()));
        }
        return rueckgabeModel;
    }

    /**
     * Prüft, ob es sich um eine DSKO handelt, die an den Stellen 5 bis 9
     * zusaetzlich den Kenner LEIST besitzt.
     * 
     * @param kennung der technische Bezeichnung
     * @param datenstruktur Datenstruktur
     * @return true, falls DSKO mit Kenner LEIST
     */
    private boolean isDskoEel(final String kennung, final String datenstruktur) {
        boolean retVal = false;
        // Requires more than 9 characters, so a DSKO of exactly nine characters is never treated
        // as LEIST.
        if (KernpruefungenDatenstruktur.DSKO.name().equalsIgnoreCase(kennung) && datenstruktur.length() > 9) {
            // Case-insensitive, e.g. "DSKOleist..." matches.
            retVal = "LEIST".equalsIgnoreCase(datenstruktur.substring(4, 9));
        }
        return retVal;
    }

    /**
     * Sucht sich anhand des Kernpruefungstyps die passende KPS Implementierung
     * heraus und fuehrt die Pruefung durch.
     *
     * @param kernpruefungTyp Default KP-Laufzeit-Typ
     * @param datenstruktur Vorlaufsatz/Pruefelement
     * @param datenstrukturKennung Kennung der Datenstruktur
     * @param vorlaufsatz Rohvorlaufsatz
     * @param verfahrensMerkmal Key aus Vorlaufsatz
     * @return Pruefung ergebnis
     */
    private Rueckgabe pruefeDatenstruktur(final KernpruefungTyp kernpruefungTyp, final String datenstruktur,
            final String datenstrukturKennung, final String vorlaufsatz, final String verfahrensMerkmal) {
        Rueckgabe rueckgabeModel = null;
        if (kernpruefungTyp != null) {
            // VNIF has no plugin of its own and is routed to DSME below.
            if (kernpruefungTyp != KernpruefungenDatenstruktur.VNIF) {
                final Kernpruefung kernpruefungPlugin = kernpruefungCacheMap.get(kernpruefungTyp);
                if (kernpruefungPlugin != null) {
                    // The plugin result is passed on unchanged, including null.
                    rueckgabeModel = kernpruefungPlugin.pruefe(datenstruktur, vorlaufsatz);
                } else {
                    rueckgabeModel = new RueckgabeImpl(Returncodes.RC_KRIPS, Arrays
                            .asList(Fehler.KP_NICHT_EINGEBUNDEN.getFehler().replace("#1", kernpruefungTyp.name())));
                }
            } else {
                // VNIF wird mit der DSME-Kernpruefung geprueft
                final KernpruefungenDatenstruktur vnifKernpruefungTyp = KernpruefungenDatenstruktur.DSME;
                final Kernpruefung kernpruefungPlugin = kernpruefungCacheMap.get(vnifKernpruefungTyp);
                if (kernpruefungPlugin != null) {
                    // DSME messages are kept but the code is forced to RC_OK, so a VNIF check
                    // never fails by return code. A null result or no messages gives RC_OK with a
                    // null list.
                    final Rueckgabe rueckgabe = kernpruefungPlugin.pruefe(datenstruktur, vorlaufsatz);
                    // Meldungen werden uebernommen, der Returncode ist immer OK
                    if (rueckgabe != null && rueckgabe.getRueckgabeMeldungen().length > 0) {
                        rueckgabeModel = new RueckgabeImpl(Returncodes.RC_OK,
                                Arrays.asList(rueckgabe.getRueckgabeMeldungen()));
                    } else {
                        rueckgabeModel = new RueckgabeImpl(Returncodes.RC_OK, null);
                    }
                } else {
                    rueckgabeModel = new RueckgabeImpl(Returncodes.RC_KRIPS, Arrays
                            .asList(Fehler.KP_NICHT_EINGEBUNDEN.getFehler().replace("#1", vnifKernpruefungTyp.name())));
                }
            }
        } else {
            // #1 takes the Kennung, #2 the Verfahrensmerkmal.
            rueckgabeModel = new RueckgabeImpl(Returncodes.RC_KRIPS, Arrays.asList(Fehler.KP_NICHT_REGISTRIERT.getFehler()
                    .replace("#1", datenstrukturKennung).replace("#2", verfahrensMerkmal)));
        }
        return rueckgabeModel;
    }

    /**
     * Prüft das zu Prüfende Element auf Gültigkeit für die Theorie einer
     * Datenstruktur (DSxx).
     *
     * @param datenstruktur Datenstruktur/Vorlaufsatz/PruefElement
     * @param vorlaufsatz Rohvorlaufsatz
     * @return true, wenn gültig
     */
    private boolean isPruefbareDatenstruktur(final String datenstruktur, final String vorlaufsatz) {
        // No leading-digit check is needed here, because pruefe tests the RV shape first.
        return isPruefElementGefuellt(datenstruktur) && !isPruefElementXml(datenstruktur)
                && isVorlaufsatzGefuellt(vorlaufsatz, true);
    }

    /**
     * Prüft das zu Prüfende Element auf Gültigkeit für die Theorie einer
     * Rentenversichertendatenstruktur.
     *
     * @param datenstruktur Zu Prüfende Element.
     * @param vorlaufsatz Rohvorlaufsatz
     * @return true, wenn gültig.
     */
    private boolean isPruefbareRvDatenstruktur(final String datenstruktur, final String vorlaufsatz) {
        // charAt(0) cannot fail, since the length check runs first through short-circuit
        // evaluation.
        return isPruefElementGefuellt(datenstruktur) && !isPruefElementXml(datenstruktur)
                && Character.isDigit(datenstruktur.charAt(0)) && isVorlaufsatzGefuellt(vorlaufsatz, false);
    }

    /**
     * Prüft das zu Prüfende Element auf Gültigkeit für die Theorie einer
     * XML-Datenstruktur.
     *
     * @param datenstruktur Zu Prüfende Element.
     * @param vorlaufsatz Rohvorlaufsatz
     * @return true, wenn gültig
     */
    private boolean isPruefbareXmlDatenstruktur(final String datenstruktur, final String vorlaufsatz) {
        return isPruefElementGefuellt(datenstruktur) && isPruefElementXml(datenstruktur)
                && isVorlaufsatzGefuellt(vorlaufsatz, false);
    }

    /**
     * Prüft, ob das zu prüfende Element mindestens 9 Zeichen hat.
     *
     * @param pruefElement String mit Wert
     * @return true, wenn Wert vorhanden
     */
    private boolean isPruefElementGefuellt(final String pruefElement) {
        // Nine characters cover the fixed substrings taken in pruefe, e.g. (0, 4) and (0, 7).
        return pruefElement != null && pruefElement.length() >= 9;
    }

    /**
     * Prüft, ob der Rohvorlaufsatz vorhanden ist und bei einem echten
     * Vorlaufsatz mindestens 9 Zeichen hat.
     *
     * @param vorlaufsatz Rohvorlaufsatz
     * @param isVoszReal Flag ob vorlaufsatz ein echter VORLAUFSATZ ist
     * @return true, wenn Wert vorhanden
     */
    private boolean isVorlaufsatzGefuellt(final String vorlaufsatz, final boolean isVoszReal) {
        // For a non-real Vorlaufsatz, length() >= 0 always holds, so only non-null is required.
        return vorlaufsatz != null ? (isVoszReal ? vorlaufsatz.length() >= 9 : vorlaufsatz.length() >= 0) : false;
    }

    /**
     * Callers run isPruefElementGefuellt first, so the element is never null here.
     */
    private boolean isPruefElementXml(final String pruefElement) {
        return pruefElement.startsWith("<");
    }

    /**
     * Ermittelt die Datenstrukturkennung aus dem Root-Tag der XML.
     *
     * @param datenstruktur Datenstruktur/Vorlaufsatz/PruefElement
     * @return Datenstrukturkennung
     */
    protected String ermittleDatenstrukturKennungAusXmlRootTag(final String datenstruktur) {
        String datenstrukturKennung = "";

        // Drops the first and last character, e.g. "<a1:Antrag xmlns=...>" gives "a1:Antrag
        // xmlns=...".
        final String tmp = datenstruktur.substring(1, datenstruktur.length() - 1);
        final int indexEndeNamespace = tmp.indexOf(":");
        final int indexEndeRootName = tmp.indexOf(" ") >= 0 ? tmp.indexOf(" ") : tmp.length();

        // A colon only counts as a prefix end when it comes before the first blank. A colon in a
        // later attribute gives start 0, e.g. "Antrag xmlns:a1=..." yields "Antrag".
        final int indexBeginn = indexEndeNamespace >= 0 && indexEndeNamespace < indexEndeRootName ? indexEndeNamespace : 0;

        // Rejects a colon directly before the blank (an empty local name); the Kennung then stays
        // "".
        if (indexBeginn >= 0 && indexEndeRootName >= 0 && indexBeginn < indexEndeRootName
                && indexEndeRootName + 1 != indexEndeNamespace && indexEndeNamespace + 1 != indexEndeRootName) {
            datenstrukturKennung = tmp.substring(indexBeginn, indexEndeRootName);
        }
        // Removes the leading colon left by the prefix cut, e.g. ":Antrag" becomes "Antrag".
        if (datenstrukturKennung != null && datenstrukturKennung.indexOf(":") >= 0) {
            datenstrukturKennung = datenstrukturKennung.replaceFirst(":", "");
        }

        // Bestimmte A1-Dokumente werden anhand des XML-Beginns auf eine feste Kennung abgebildet
        String xmlBeginnGrob = datenstruktur.substring(0, datenstruktur.length() > 300 ? 300 : datenstruktur.length() - 1);
        // Only the first 300 characters are searched; a hit overrides the root-tag Kennung.
        // Ablehnung is checked before Bewilligung.
        if (xmlBeginnGrob.contains("A1_Ablehnung_106a")) {
            return "A1_Ablehnung_106a";
        } else if (xmlBeginnGrob.contains("A1_Bewilligung_106a")) {
            return "A1_Bewilligung_106a";
        }

        return datenstrukturKennung;
    }

}
