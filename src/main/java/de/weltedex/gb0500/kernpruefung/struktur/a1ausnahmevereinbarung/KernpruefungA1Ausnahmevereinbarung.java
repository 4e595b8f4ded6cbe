/*
 * Configures the core check for A1 exception agreement messages against the A1_Ausnahme V2.1.0
 * schema. The constructor registers an XSD schema validator as input validation. The overrides
 * hand the inherited AbstractKernpruefungXml machinery four things: the XML namespace map, the
 * path of the check blueprint, the error text resource and the configuration of extended check
 * classes. All resource paths start with / and lie under /a1ausnahmevereinbarung.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1ausnahmevereinbarung;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

public class KernpruefungA1Ausnahmevereinbarung extends AbstractKernpruefungXml {

    private static final String FEHLERTEXTE_PATH = "/a1ausnahmevereinbarung/a1ausnahmevereinbarung_fehlertexte.properties";

    private static final String SCHEMA_PATH = "/a1ausnahmevereinbarung/schema/A1_Ausnahme_V2_1_0.xsd";

    private static final String DATENSATZ_PRUEFUNGEN_PATH = "/a1ausnahmevereinbarung/a1ausnahmevereinbarung_pruefungen.xml";

    private static final String PRUEFUNGSKLASSEN_FILE_NAME = "/a1ausnahmevereinbarung/a1ausnahmevereinbarung_erweiterte_pruefungen_klassen.properties";

    /**
     * Default-Konstruktor zum Erzeugen der Prüfung. Registriert die
     * Schema-Validierung der Eingabe.
     */
    public KernpruefungA1Ausnahmevereinbarung() {
        // A fresh facade builds the validator from SCHEMA_PATH, and it is added on construction of
        // every instance.
        KernpruefungFacade facade = new KernpruefungFacade();
        this.addInputValidation(facade.createXmlSchemaValidator(SCHEMA_PATH));
    }

    @Override
    protected Map<String, String> getNamespaces() {
        // A new map is built on each call. btst and btct name the simple and complex A1 base type
        // namespaces, and the empty-key entry holds the A1_Ausnahme 2.1 namespace.
        Map<String, String> nsMap = new HashMap<String, String>();
        nsMap.put("btst", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Simple_A1/1.0");
        nsMap.put("btct", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Complex_A1/1.0");
        nsMap.put("", "http://www.gkv-datenaustausch.de/XMLSchema/A1_Ausnahme/2.1");

        return nsMap;
    }

    @Override
    protected String getPruefungenBlueprintPath() {
        return DATENSATZ_PRUEFUNGEN_PATH;
    }

    @Override
    protected String getFehlertextePath() {
        return FEHLERTEXTE_PATH;
    }

    @Override
    protected String getPruefungsclassesConfigPath() {
        return PRUEFUNGSKLASSEN_FILE_NAME;
    }
}
