/*
 * Sets up the core check for the A1 Entsendung application message: the constructor registers a
 * schema validator that the facade builds from the bundled XSD. The overridden hooks give the
 * abstract base the namespace map and fixed paths for the check blueprint, the error texts and the
 * extended check class configuration. Each hook returns a constant, so the base may call them in
 * any order and any number of times.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1antragentsendung;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

public class KernpruefungA1AntragEntsendung extends AbstractKernpruefungXml {

    private static final String FEHLERTEXTE_PATH = "/a1antragentsendung/a1antragentsendung_fehlertexte.properties";
    private static final String SCHEMA_PATH = "/a1antragentsendung/schema/A1_Antrag_V2_0_0.xsd";
    private static final String DATENSATZ_PRUEFUNGEN_PATH = "/a1antragentsendung/a1antragentsendung_pruefungen.xml";
    private static final String PRUEFUNGSKLASSEN_FILE_NAME = "/a1antragentsendung/a1antragentsendung_erweiterte_pruefungen_klassen.properties"; 

    public KernpruefungA1AntragEntsendung() {
        KernpruefungFacade facade = new KernpruefungFacade();
        addInputValidation(facade.createXmlSchemaValidator(SCHEMA_PATH));
    }

    @Override
    protected Map<String, String> getNamespaces() {
        // A new map on every call, so a caller that changes it cannot affect later calls; the
        // empty-string key holds the message's own default namespace, and btst and btct name the
        // shared simple and complex base types.
        Map<String, String> nsMap = new HashMap<>();
        nsMap.put("btst", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Simple_A1/1.0");
        nsMap.put("btct", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Complex_A1/1.0");
        nsMap.put("", "http://www.gkv-datenaustausch.de/XMLSchema/A1_Antrag/2.0");
        return nsMap;
    }
    
    @Override
    protected String getPruefungenBlueprintPath() {
        return DATENSATZ_PRUEFUNGEN_PATH;
    }

    
    @Override
    protected String getFehlertextePath(){
        return FEHLERTEXTE_PATH;
    }
    
    @Override
    protected String getPruefungsclassesConfigPath() {
        return PRUEFUNGSKLASSEN_FILE_NAME;
    }
}
