/*
 * Configures the XML core check for A1 rejection messages against schema version 1.3.0. The
 * constructor registers an XSD validator built by the facade. The overridden hooks supply the
 * namespace prefixes, the check definition file and the error text file. No properties file of
 * extended check classes is named.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1ablehnung;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

public class KernpruefungA1Ablehnung extends AbstractKernpruefungXml {

	private final static String FEHLERTEXTE_PATH = "/a1ablehnung/a1ablehnung_fehlertexte.properties";

	private final static String SCHEMA_PATH = "/a1ablehnung/schema/A1_Ablehnung_V1_3_0.xsd";

	private final static String DATENSATZ_PRUEFUNGEN_PATH = "/a1ablehnung/a1ablehnung_pruefungen.xml";

	public KernpruefungA1Ablehnung() {
		KernpruefungFacade facade = new KernpruefungFacade();
		// The validator is registered at construction, so every instance checks input against this
		// XSD.
		addInputValidation(facade.createXmlSchemaValidator(SCHEMA_PATH));
	}

	@Override
	protected Map<String, String> getNamespaces() {
		final Map<String, String> nsMap = new HashMap<>();

		nsMap.put("btst", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Simple_A1/1.0");
		nsMap.put("btct", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Complex_A1/1.0");
		// The empty prefix binds the default namespace, so unprefixed element names resolve to the
		// A1_Ablehnung 1.3 namespace.
		nsMap.put("", "http://www.gkv-datenaustausch.de/XMLSchema/A1_Ablehnung/1.3");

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
		// Null here means this check names no properties file of extended check classes.
		return null;
	}
}
