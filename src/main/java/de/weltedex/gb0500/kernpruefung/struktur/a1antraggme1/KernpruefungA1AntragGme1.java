/*
 * Sets up the core check for the GME1 message in the same way as the Entsendung variant: the
 * constructor adds a schema validation step from the bundled XSD, and the overrides give the base
 * class its namespace map and fixed paths for the blueprint, error texts and extended check
 * configuration.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1antraggme1;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

public class KernpruefungA1AntragGme1 extends AbstractKernpruefungXml {

    private static final String FEHLERTEXTE_PATH = "/a1antraggme1/a1antraggme1_fehlertexte.properties";
    private static final String SCHEMA_PATH = "/a1antraggme1/schema/A1_GME1_V2_0_0.xsd";
    private static final String DATENSATZ_PRUEFUNGEN_PATH = "/a1antraggme1/a1antraggme1_pruefungen.xml";
    private static final String ERWEITERTE_PRUEFUNGEN_PATH = "/a1antraggme1/erweiterte_pruefungen.properties"; 

    public KernpruefungA1AntragGme1() {
        KernpruefungFacade facade = new KernpruefungFacade();
        addInputValidation(facade.createXmlSchemaValidator(SCHEMA_PATH));
    }

    @Override
    protected Map<String, String> getNamespaces() {
        // Built anew per call; the btst and btct entries match the Entsendung map, and only the
        // default namespace under the empty key differs.
        Map<String, String> nsMap = new HashMap<>();
        nsMap.put("btst", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Simple_A1/1.0");
        nsMap.put("btct", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Complex_A1/1.0");
        nsMap.put("", "http://www.gkv-datenaustausch.de/XMLSchema/A1_GME1/2.0");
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
        return ERWEITERTE_PRUEFUNGEN_PATH;
    }

}
