/*
 * Checks an XML string in two stages: pruefe first runs every registered schema Validator, and
 * only when they collect no message are the blueprint rules run against a Saxon tree built from
 * the same text. The rules are built lazily, once per instance, in getRegeln from three classpath
 * resources (blueprint, error texts, class keys) plus the subclass's namespaces, and are reused on
 * later calls. Each rule turns XPath results into constructor arguments of a Pruefung, and each
 * rule whose pruefe returns false adds its message. Any message gives RC_FEHLER, none gives RC_OK;
 * vorlaufsatz is not read.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.aufruf;

import de.weltedex.gb0500.kernpruefung.basic.aufruf.enums.impl.Returncodes;
import de.weltedex.gb0500.kernpruefung.basic.aufruf.impl.RueckgabeImpl;
import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Validator;

import kernpruefung.Kernpruefung;
import kernpruefung.Rueckgabe;
import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.QName;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.XPathCompiler;
import net.sf.saxon.s9api.XPathExecutable;
import net.sf.saxon.s9api.XPathSelector;
import net.sf.saxon.s9api.XdmItem;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XdmValue;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Kernpruefung einer XML-Datenstruktur: zuerst die Eingabevalidierungen (XSD), danach die Regeln
 * aus getPruefungenBlueprintPath(). Eine Regel nennt ihren Fehlerschluessel, den Schluessel ihrer
 * Pruefungsklasse und je Konstruktorargument einen XPath, zum Beispiel
 * {@code <pruefung fehler="A1GME1_001" klasse="MnrBvAgvFormat"><xpath>/A1_GME1/MnrBvAgv</xpath></pruefung>}.
 * Ein String-Argument erhaelt den Text des ersten gewaehlten Knotens, ein List-Argument die Texte
 * aller gewaehlten Knoten.
 */
public abstract class AbstractKernpruefungXml implements Kernpruefung {

    /**
     * One Saxon processor, created without licensed features (false), is shared by all subclasses
     * and instances and builds every document tree and XPath compiler.
     */
    private static final Processor PROCESSOR = new Processor(false);

    /**
     * Filled by subclasses through addInputValidation and run in insertion order, each validator
     * on a fresh reader over the input.
     */
    private final List<Validator> inputValidations = new ArrayList<Validator>();

    /** Wird beim ersten Aufruf von pruefe geladen. */
    private List<Regel> regeln;

    /** Eine Regel: Meldung, Pruefungsklasse und je Konstruktorargument ein XPath. */
    private record Regel(String meldung, Constructor<?> konstruktor, List<XPathExecutable> xpaths) {
    }

    /**
     * @return Namensraeume der XPaths; der leere Praefix ist der Default-Namensraum der Elemente
     */
    protected abstract Map<String, String> getNamespaces();

    protected abstract String getPruefungenBlueprintPath();

    protected abstract String getFehlertextePath();

    /**
     * @return Properties mit Schluessel und Klassenname der Pruefungen, null wenn keine
     */
    protected abstract String getPruefungsclassesConfigPath();

    protected void addInputValidation(final Validator validator) {
        inputValidations.add(validator);
    }

    /**
     * Rules run only on schema-valid input, so their XPaths can rely on the structure; a document
     * with schema errors returns just the validation messages.
     */
    @Override
    public Rueckgabe pruefe(final String datenstruktur, final String vorlaufsatz) {
        List<String> meldungen = validiereEingabe(datenstruktur);
        if (meldungen.isEmpty()) {
            meldungen = pruefeRegeln(datenstruktur);
        }
        return new RueckgabeImpl(meldungen.isEmpty() ? Returncodes.RC_OK : Returncodes.RC_FEHLER, meldungen);
    }

    private List<String> validiereEingabe(final String datenstruktur) {
        final List<String> meldungen = new ArrayList<String>();
        for (Validator validator : inputValidations) {
            // The handler is set again before each validation because the anonymous class captures
            // this call's message list; warnings are dropped, errors are collected so validation
            // continues, and a fatal error is rethrown to end this validator.
            validator.setErrorHandler(new ErrorHandler() {
                @Override
                public void warning(final SAXParseException exception) {
                }

                @Override
                public void error(final SAXParseException exception) {
                    meldungen.add(meldung(exception));
                }

                @Override
                public void fatalError(final SAXParseException exception) throws SAXException {
                    throw exception;
                }
            });
            try {
                validator.validate(new StreamSource(new StringReader(datenstruktur)));
            } catch (SAXParseException e) {
                meldungen.add(meldung(e));
            } catch (SAXException | IOException e) {
                meldungen.add(e.getMessage());
            }
        }
        return meldungen;
    }

    private static String meldung(final SAXParseException exception) {
        return "Zeile " + exception.getLineNumber() + ", Spalte " + exception.getColumnNumber() + ": "
                + exception.getMessage();
    }

    private List<String> pruefeRegeln(final String datenstruktur) {
        final List<String> meldungen = new ArrayList<String>();
        try {
            final XdmNode dokument = PROCESSOR.newDocumentBuilder()
                    .build(new StreamSource(new StringReader(datenstruktur)));
            for (Regel regel : getRegeln()) {
                final Class<?>[] parameterTypen = regel.konstruktor().getParameterTypes();
                final Object[] argumente = new Object[parameterTypen.length];
                // Arguments are matched to XPaths by position: the i-th xpath child of a rule
                // feeds the i-th constructor parameter, so a rule needs at least as many XPaths as
                // its constructor has parameters.
                for (int i = 0; i < argumente.length; i++) {
                    final XPathSelector selector = regel.xpaths().get(i).load();
                    // Each XPath is evaluated with the document node as context, so absolute paths
                    // such as /A1_GME1/MnrBvAgv work.
                    selector.setContextItem(dokument);
                    final XdmValue wert = selector.evaluate();
                    // Only a parameter declared exactly as List gets the texts of all matches,
                    // e.g. two Staat elements 040 and 250 give the list [040, 250]; any other
                    // parameter gets a String.
                    if (List.class.equals(parameterTypen[i])) {
                        final List<String> texte = new ArrayList<String>();
                        for (XdmItem item : wert) {
                            texte.add(item.getStringValue());
                        }
                        argumente[i] = texte;
                    } else {
                        // No match gives null rather than an empty string, so each Pruefung
                        // receives null for an absent field.
                        argumente[i] = wert.isEmpty() ? null : wert.itemAt(0).getStringValue();
                    }
                }
                // A new Pruefung object is built for every rule on every check, so no state
                // carries over between documents.
                if (!((Pruefung) regel.konstruktor().newInstance(argumente)).pruefe()) {
                    meldungen.add(regel.meldung());
                }
            }
        } catch (SaxonApiException | ReflectiveOperationException | IOException e) {
            // Technical failures (bad XPath, unknown class, failing constructor, unreadable
            // resource) abort the whole check as an unchecked exception instead of becoming
            // messages.
            throw new IllegalStateException("Pruefungen von " + getClass().getName() + " nicht ausfuehrbar", e);
        }
        return meldungen;
    }

    /**
     * Synchronized so that concurrent first calls on one instance load the rules only once; the
     * field is assigned only after the list is complete.
     */
    private synchronized List<Regel> getRegeln() throws SaxonApiException, IOException, ClassNotFoundException {
        if (regeln == null) {
            final XPathCompiler compiler = PROCESSOR.newXPathCompiler();
            getNamespaces().forEach(compiler::declareNamespace);
            final Properties fehlertexte = ladeProperties(getFehlertextePath());
            final Properties pruefungsklassen = ladeProperties(getPruefungsclassesConfigPath());
            final XdmNode blueprint = PROCESSOR.newDocumentBuilder()
                    .build(new StreamSource(getClass().getResource(getPruefungenBlueprintPath()).toString()));
            final List<Regel> geladen = new ArrayList<Regel>();
            // This compiler has no declared namespaces, so the blueprint's pruefungen and pruefung
            // elements are matched only without a namespace.
            for (XdmItem item : PROCESSOR.newXPathCompiler().evaluate("/pruefungen/pruefung", blueprint)) {
                final XdmNode pruefung = (XdmNode) item;
                final String fehler = pruefung.getAttributeValue(new QName("fehler"));
                // The klasse attribute is a key into the class properties, whose value is the
                // fully qualified class name passed to Class.forName.
                final Class<?> klasse = Class.forName(pruefungsklassen.getProperty(pruefung.getAttributeValue(new QName("klasse"))));
                final List<XPathExecutable> xpaths = new ArrayList<XPathExecutable>();
                for (XdmNode xpath : pruefung.children("xpath")) {
                    xpaths.add(compiler.compile(xpath.getStringValue()));
                }
                // The message is the key, a colon, a space and the text, e.g. "A1GME1_001: " plus
                // its text; a key missing from the texts appends the word null. The rule uses
                // whichever public constructor getConstructors lists first.
                geladen.add(new Regel(fehler + ": " + fehlertexte.getProperty(fehler), klasse.getConstructors()[0], xpaths));
            }
            regeln = geladen;
        }
        return regeln;
    }

    private Properties ladeProperties(final String pfad) throws IOException {
        final Properties properties = new Properties();
        // A null path, as getPruefungsclassesConfigPath may return, gives empty properties; files
        // are read as UTF-8 instead of the ISO-8859-1 used by Properties.load with a plain
        // InputStream.
        if (pfad != null) {
            try (Reader reader = new InputStreamReader(getClass().getResourceAsStream(pfad), StandardCharsets.UTF_8)) {
                properties.load(reader);
            }
        }
        return properties;
    }
}
