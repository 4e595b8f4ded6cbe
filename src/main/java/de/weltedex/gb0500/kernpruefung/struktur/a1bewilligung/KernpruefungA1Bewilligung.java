/*
 * Configures the core check for A1 approval messages against the A1_Bewilligung V1.3.0 schema,
 * like KernpruefungA1Ausnahmevereinbarung. The constructor registers schema validation of the
 * input. The overrides supply the namespace map, the check blueprint and the error text resource,
 * all under /a1bewilligung. It supplies no configuration of extended check classes and returns
 * null for it.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1bewilligung;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Kernpruefung A1 Bewilligung.
 * </p>
 */
public class KernpruefungA1Bewilligung extends AbstractKernpruefungXml {

    private static final String FEHLERTEXTE_PATH = "/a1bewilligung/a1bewilligung_fehlertexte.properties";

    private static final String SCHEMA_PATH = "/a1bewilligung/schema/A1_Bewilligung_V1_3_0.xsd";

    private static final String DATENSATZ_PRUEFUNGEN_PATH = "/a1bewilligung/a1bewilligung_pruefungen.xml";

    /**
     * Default-Konstruktor zum Erzeugen der Prüfung. Registriert die
     * Schema-Validierung der Eingabe.
     */
    public KernpruefungA1Bewilligung() {
        // Each instance gets its own validator built from the V1.3.0 schema.
        KernpruefungFacade facade = new KernpruefungFacade();
        this.addInputValidation(facade.createXmlSchemaValidator(SCHEMA_PATH));
    }

    @Override
    protected Map<String, String> getNamespaces() {
        // btst and btct use the same A1 base type namespaces as the exception agreement check.
        // Only the empty-key entry differs, pointing at A1_Bewilligung 1.3.
        Map<String, String> nsMap = new HashMap<String, String>();
        nsMap.put("btst", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Simple_A1/1.0");
        nsMap.put("btct", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Complex_A1/1.0");
        nsMap.put("", "http://www.gkv-datenaustausch.de/XMLSchema/A1_Bewilligung/1.3");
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

    /**
     * Es ist keine Konfiguration für erweiterte Prüfungen notwendig.
     * @return null
     */
    @Override
    protected String getPruefungsclassesConfigPath() {
        return null;
    }

}
