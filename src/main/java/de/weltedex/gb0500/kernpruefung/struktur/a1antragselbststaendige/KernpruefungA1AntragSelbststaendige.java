/*
 * Configures the generic XML core check for the A1 application for self-employed persons. The
 * constructor registers a validator for the V2.0.0 schema as input validation. The overridden
 * hooks give the base class the namespace prefixes, the check blueprint, the error texts and a
 * properties resource of extra check classes. Its base type namespaces are the 106a variants at
 * version 1.0.0 rather than the A1 ones.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1antragselbststaendige;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

public class KernpruefungA1AntragSelbststaendige extends AbstractKernpruefungXml {
  private static final String FEHLERTEXTE_PATH = "/a1antragselbststaendige/a1antragselbststaendige_fehlertexte.properties";
  private static final String SCHEMA_PATH =
      "/a1antragselbststaendige/schema/A1_Selbststaendige_V2_0_0.xsd";
  private static final String DATENSATZ_PRUEFUNGEN_PATH =
      "/a1antragselbststaendige/a1antragselbststaendige_pruefungen.xml";
  private static final String ERWEITERTE_PRUEFUNGEN_PATH =
      "/a1antragselbststaendige/erweiterte_pruefung_klassen.properties";

  /**
   * The schema validator is attached to each instance at construction, so input is
   * schema-validated with the paths of this message type.
   */
  public KernpruefungA1AntragSelbststaendige() {
    final KernpruefungFacade facade = new KernpruefungFacade();
    addInputValidation(facade.createXmlSchemaValidator(SCHEMA_PATH));
  }

  @Override
  protected Map<String, String> getNamespaces() {
    final Map<String, String> nsMap = new HashMap<>();
    nsMap.put("btst", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Simple_106a/1.0.0");
    nsMap.put("btct", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Complex_106a/1.0.0");
    // The empty key binds the default namespace of the Selbststaendige 2.0 schema, so element
    // names without a prefix resolve there.
    nsMap.put("", "http://www.gkv-datenaustausch.de/XMLSchema/A1_Selbststaendige/2.0");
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
   * Names the properties resource that holds the extra check classes for this message type.
   */
  @Override
  protected String getPruefungsclassesConfigPath() {
    return ERWEITERTE_PRUEFUNGEN_PATH;
  }
}
