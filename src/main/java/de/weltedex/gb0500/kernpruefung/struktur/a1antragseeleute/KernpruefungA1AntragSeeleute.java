/*
 * Configures the generic XML core check for the A1 application for seafarers. The constructor
 * registers a validator for the V2.0.0 schema as input validation. The base class then calls the
 * overridden hooks for the namespace prefixes, the check blueprint, the error texts and a
 * properties resource that lists extra check classes.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1antragseeleute;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

public class KernpruefungA1AntragSeeleute extends AbstractKernpruefungXml {
  private static final String FEHLERTEXTE_PATH = "/a1antragseeleute/a1antragseeleute_fehlertexte.properties";
  private static final String SCHEMA_PATH =
      "/a1antragseeleute/schema/A1_Seeleute_V2_0_0.xsd";
  private static final String DATENSATZ_PRUEFUNGEN_PATH =
      "/a1antragseeleute/a1antragseeleute_pruefungen.xml";
  private static final String ERWEITERTE_PRUEFUNGEN_PATH =
      "/a1antragseeleute/erweiterte_pruefung_klassen.properties";

  /**
   * Registering the schema validator in the constructor ties it to each instance before any check
   * runs.
   */
  public KernpruefungA1AntragSeeleute() {
    final KernpruefungFacade facade = new KernpruefungFacade();
    addInputValidation(facade.createXmlSchemaValidator(SCHEMA_PATH));
  }

  @Override
  protected Map<String, String> getNamespaces() {
    final Map<String, String> nsMap = new HashMap<>();
    nsMap.put("btst", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Simple_A1/1.0");
    nsMap.put("btct", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Complex_A1/1.0");
    // The empty key holds the default namespace, so element names without a prefix resolve into
    // the A1 Seeleute 2.0 namespace; btst and btct cover the simple and complex base types.
    nsMap.put("", "http://www.gkv-datenaustausch.de/XMLSchema/A1_Seeleute/2.0");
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
   * Points the base class at the properties resource that names the extra check classes for this
   * message type.
   */
  @Override
  protected String getPruefungsclassesConfigPath() {
    return ERWEITERTE_PRUEFUNGEN_PATH;
  }
}
