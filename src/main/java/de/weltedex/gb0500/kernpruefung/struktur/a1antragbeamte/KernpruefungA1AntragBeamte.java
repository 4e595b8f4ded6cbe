/*
 * Configures the XML core check for A1 applications of civil servants, schema version 2.0.0. The
 * constructor registers an XSD validator built by the facade. The overridden hooks supply
 * namespace prefixes, the check definition file, error texts and a properties file of extended
 * check classes.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1antragbeamte;

import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.AbstractKernpruefungXml;
import de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf.KernpruefungFacade;

import java.util.HashMap;
import java.util.Map;

public class KernpruefungA1AntragBeamte extends AbstractKernpruefungXml {

	private final static String FEHLERTEXTE_PATH = "/a1antragbeamte/a1antragbeamte_fehlertexte.properties";

	/**
	 * The XSD is loaded from the schema_1_0_included directory, not from a plain schema directory
	 * as in the rejection checks.
	 */
	private final static String SCHEMA_PATH = "/a1antragbeamte/schema_1_0_included/A1_Beamte_V2_0_0.xsd";

	private final static String DATENSATZ_PRUEFUNGEN_PATH = "/a1antragbeamte/a1antragbeamte_pruefungen.xml";

	private final static String ERWEITERTE_PRUEFUNGEN_PATH = "/a1antragbeamte/erweiterte_pruefung_klassen.properties";

	public KernpruefungA1AntragBeamte() {
		KernpruefungFacade facade = new KernpruefungFacade();
		addInputValidation(facade.createXmlSchemaValidator(SCHEMA_PATH));
	}

	@Override
	protected Map<String, String> getNamespaces() {
		final Map<String, String> nsMap = new HashMap<>();

		// The btst namespace carries no version segment, while btct names the A1 complex types
		// 1.0.
		nsMap.put("btst", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Simple");
		nsMap.put("btct", "http://www.gkv-datenaustausch.de/Grundsaetze_Technik/XML/Basistypen_Complex_A1/1.0");
		nsMap.put("", "http://www.gkv-datenaustausch.de/XMLSchema/A1_Beamte/2.0");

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
		// A non-null path, so this check names extended check classes in addition to the
		// XML-defined checks.
		return ERWEITERTE_PRUEFUNGEN_PATH;
	}
}
