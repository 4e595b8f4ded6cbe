package de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf;

import javax.xml.XMLConstants;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.SAXException;

/**
 * Erzeugt die technischen Hilfsmittel der Kernpruefungen.
 */
public class KernpruefungFacade {

    /**
     * @param schemaPath Pfad des XSD im Klassenpfad
     * @return Validator gegen dieses Schema
     */
    public Validator createXmlSchemaValidator(final String schemaPath) {
        try {
            return SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
                    .newSchema(KernpruefungFacade.class.getResource(schemaPath)).newValidator();
        } catch (SAXException e) {
            throw new IllegalStateException("Schema " + schemaPath + " kann nicht gelesen werden", e);
        }
    }
}
