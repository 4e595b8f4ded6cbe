/*
 * Configures the XML core check for A1 rejections in the 106a format, schema version 1.0.0. The
 * constructor registers an XSD validator built by the facade. The overridden hooks supply the 106a
 * namespace prefixes, the check definition file and the error texts. Unlike the 1.3 rejection
 * check, it also names a properties file of extended check classes.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1ablehnungselbststaendige;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

public class KernpruefungA1AblehnungSelbststaendige extends AbstractKernpruefungXml {

	private final static String FEHLERTEXTE_PATH = "/a1ablehnungselbststaendige/a1ablehnungselbststaendige_fehlertexte.properties";

	private final static String SCHEMA_PATH = "/a1ablehnungselbststaendige/schema/A1_Ablehnung_106a_V1_0_0.xsd";

	private final static String DATENSATZ_PRUEFUNGEN_PATH = "/a1ablehnungselbststaendige/a1ablehnungselbststaendige_pruefungen.xml";

	private final static String ERWEITERTE_PRUEFUNGEN_PATH = "/a1ablehnungselbststaendige/erweiterte_pruefung_klassen.properties";

	public KernpruefungA1AblehnungSelbststaendige() {
		KernpruefungFacade facade = new KernpruefungFacade();
		// Schema validation is registered once per instance, at construction, before any other
		// hook is used.
		addInputValidation(facade.createXmlSchemaValidator(SCHEMA_PATH));
	}

	@Override
	protected Map<String, String> getNamespaces() {
		final Map<String, String> nsMap = new HashMap<>();

		nsMap.put("btst", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Simple_106a/1.0.0");
		nsMap.put("btct", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Complex_106a/1.0.0");
		// The empty key maps the default namespace. Unprefixed names resolve to A1_Ablehnung_106a
		// 1.0.0, and btst and btct point to the matching 106a basic types.
		nsMap.put("", "http://www.gkv-datenaustausch.de/XMLSchema/A1_Ablehnung_106a/1.0.0");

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
		// A non-null path, so this check names its extended check classes in a properties file.
		return ERWEITERTE_PRUEFUNGEN_PATH;
	}
}
