/*
 * Configures the generic XML core check for the A1 GME5 application. The constructor registers an
 * XML schema validator as input validation. The overridden hooks then give the base class the
 * namespace prefixes, the check blueprint and the error text resource it works with. No resource
 * of extra check classes is named.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1antraggme5;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

public class KernpruefungA1AntragGme5 extends AbstractKernpruefungXml {
  private static final String FEHLERTEXTE_PATH = "/a1antraggme5/a1antraggme5_fehlertexte.properties";
  private static final String SCHEMA_PATH =
      "/a1antraggme5/schema/A1_GME5_V2_0_0.xsd";
  private static final String DATENSATZ_PRUEFUNGEN_PATH =
      "/a1antraggme5/a1antraggme5_pruefungen.xml";

  /**
   * The schema validator is added during construction, so it is in place before any check runs
   * through the base class.
   */
  public KernpruefungA1AntragGme5() {
    final KernpruefungFacade facade = new KernpruefungFacade();
    addInputValidation(facade.createXmlSchemaValidator(SCHEMA_PATH));
  }

  @Override
  protected Map<String, String> getNamespaces() {
    final Map<String, String> nsMap = new HashMap<>();
    nsMap.put("btst", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Simple_A1/1.0");
    nsMap.put("btct", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Complex_A1/1.0");
    // The empty prefix binds the schema's default namespace, so element names without a prefix
    // resolve into it.
    nsMap.put("", "http://www.gkv-datenaustausch.de/XMLSchema/A1_GME5/2.0");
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
   * No properties resource of extra check classes is given for this message type.
   */
  @Override
  protected String getPruefungsclassesConfigPath() {
    return null;
  }
}
