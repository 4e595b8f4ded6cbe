/*
 * Drives the whole check chain through one Krips instance with generated XML strings and asserts
 * return codes and message keys. dokument wraps the given fields in a root element whose default
 * namespace ends with the given suffix, after a fixed Name element; schluessel cuts each message
 * down to its key. The cases cover schema validation of each A1 type, the blueprint rules for
 * GME1, Beamte, Seeleute and Ausnahme, and the answers that carry RC_KRIPS.
 */
package de.weltedex.gb0500.kernpruefung.krips.impl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.weltedex.gb0500.kernpruefung.basic.aufruf.enums.impl.Returncodes;

import java.util.Arrays;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import kernpruefung.Rueckgabe;

/**
 * Prueft KRIPS, wie ein Aufrufer es nutzt: ueber new Krips().pruefe(...).
 */
class KripsTest {

    /**
     * One instance serves every case, as a caller would hold it.
     */
    private static final Krips KRIPS = new Krips();

    private static final String GEBURTSDATUM = "<Geburtsdatum>1980-05-17</Geburtsdatum>";

    static String dokument(final String root, final String namespace, final String felder) {
        return "<" + root + " xmlns=\"http://www.gkv-datenaustausch.de/XMLSchema/" + namespace
                + "\"><Name>Erika Mustermann</Name>" + felder + "</" + root + ">";
    }

    /** Die Schluessel der Meldungen, also der Text vor dem ersten Doppelpunkt. */
    static String[] schluessel(final Rueckgabe rueckgabe) {
        // Example: "A1GME1_002: text" gives "A1GME1_002"; a message without a colon makes
        // substring throw, since indexOf returns -1.
        return Arrays.stream(rueckgabe.getRueckgabeMeldungen()).map(m -> m.substring(0, m.indexOf(':'))).toArray(String[]::new);
    }

    /**
     * Each row gives root, namespace suffix and extra fields; an empty unquoted third column
     * reaches the method as null, hence the null check when building the document.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "A1_Antrag|A1_Antrag/2.0|",
            "A1_GME1|A1_GME1/2.0|<MnrBvAgv>V123450016</MnrBvAgv><Auslandseinsatz><Staat>040</Staat><Staat>250</Staat></Auslandseinsatz>",
            "A1_GME5|A1_GME5/2.0|",
            "A1_Beamte|A1_Beamte/2.0|<MnrBvAgv>10017</MnrBvAgv>",
            "A1_Seeleute|A1_Seeleute/2.0|<MnrBvAgv>10017</MnrBvAgv>",
            "A1_Selbststaendige|A1_Selbststaendige/2.0|",
            "A1_Ablehnung|A1_Ablehnung/1.3|",
            "A1_Ablehnung|A1_Ablehnung_106a/1.0.0|",
            "A1_Bewilligung|A1_Bewilligung/1.3|",
            "A1_Ausnahme|A1_Ausnahme/2.1|<Staatsangehoerigkeit>000</Staatsangehoerigkeit><Verarbeitungsdatum>20261217</Verarbeitungsdatum>" })
    void a1DokumentGegenSchema(final String root, final String namespace, final String felder) {
        final String dokument = dokument(root, namespace, GEBURTSDATUM + (felder == null ? "" : felder));
        final Rueckgabe gueltig = KRIPS.pruefe(dokument, "A1");
        assertEquals(Returncodes.RC_OK.getReturncode(), gueltig.getReturncode());
        assertEquals(0, gueltig.getRueckgabeMeldungen().length);

        // Replacing the name text leaves an empty Name element; the test expects the schemas to
        // reject it and the first message to be positioned.
        final Rueckgabe ohneName = KRIPS.pruefe(dokument.replace("Erika Mustermann", ""), "A1");
        assertEquals(Returncodes.RC_FEHLER.getReturncode(), ohneName.getReturncode());
        assertTrue(ohneName.getRueckgabeMeldungen()[0].startsWith("Zeile 1, Spalte "), ohneName.getRueckgabeMeldungen()[0]);
    }

    /**
     * The quoted '' is an empty string, not null, and stands for no expected keys; spaces separate
     * several keys and several Staat values.
     */
    @ParameterizedTest
    @CsvSource({
            "V123450016, 040 250, ''",
            "12.345/0019, 040 250, A1GME1_001",
            "V123450017, 040 250, A1GME1_002",
            "12.345/0010, 040 040 000, A1GME1_001 A1GME1_002 A1GME1_003" })
    void a1Gme1Regeln(final String mnrBvAgv, final String staaten, final String erwartet) {
        // Example: 040 250 becomes <Staat>040</Staat><Staat>250</Staat>, each space replaced by a
        // closing and an opening tag.
        final String felder = GEBURTSDATUM + "<MnrBvAgv>" + mnrBvAgv + "</MnrBvAgv><Auslandseinsatz><Staat>"
                + staaten.replace(" ", "</Staat><Staat>") + "</Staat></Auslandseinsatz>";
        final Rueckgabe rueckgabe = KRIPS.pruefe(dokument("A1_GME1", "A1_GME1/2.0", felder), "A1");
        // assertArrayEquals compares by position, so keys must appear in the blueprint's rule
        // order.
        assertArrayEquals(erwartet.isEmpty() ? new String[0] : erwartet.split(" "), schluessel(rueckgabe));
        assertEquals((erwartet.isEmpty() ? Returncodes.RC_OK : Returncodes.RC_FEHLER).getReturncode(), rueckgabe.getReturncode());
    }

    @ParameterizedTest
    @CsvSource({
            "A1_Beamte, 10018, A1BEAMTE_002",
            "A1_Beamte, 12.345/0019, A1BEAMTE_001",
            "A1_Seeleute, 10018, A1SEELEUTE_002",
            "A1_Seeleute, 12.345/0019, A1SEELEUTE_001" })
    void a1BeamteUndSeeleuteMnrBvAgv(final String root, final String mnrBvAgv, final String erwartet) {
        final String felder = GEBURTSDATUM + "<MnrBvAgv>" + mnrBvAgv + "</MnrBvAgv>";
        // The namespace suffix is built from the root, e.g. A1_Beamte/2.0.
        final Rueckgabe rueckgabe = KRIPS.pruefe(dokument(root, root + "/2.0", felder), "A1");
        assertEquals(Returncodes.RC_FEHLER.getReturncode(), rueckgabe.getReturncode());
        assertArrayEquals(new String[] { erwartet }, schluessel(rueckgabe));
    }

    /**
     * Only the date fields and the nationality vary; this case asserts the keys alone, not the
     * return code.
     */
    @ParameterizedTest
    @CsvSource({
            "1980-00-00, 040, 20261217, ''",
            "2026-12-17, 000, 20261217, ''",
            "1876-12-17, 000, 20261217, ''",
            "1980-02-30, 000, 20261217, A1AUS_001",
            "1980-05-00, 000, 20261217, A1AUS_002",
            "2026-12-18, 000, 20261217, A1AUS_003",
            "1876-12-16, 000, 20261217, A1AUS_004" })
    void a1AusnahmevereinbarungRegeln(final String geburtsdatum, final String staat, final String verarbeitungsdatum,
            final String erwartet) {
        final String felder = "<Geburtsdatum>" + geburtsdatum + "</Geburtsdatum><Staatsangehoerigkeit>" + staat
                + "</Staatsangehoerigkeit><Verarbeitungsdatum>" + verarbeitungsdatum + "</Verarbeitungsdatum>";
        final Rueckgabe rueckgabe = KRIPS.pruefe(dokument("A1_Ausnahme", "A1_Ausnahme/2.1", felder), "A1");
        assertArrayEquals(erwartet.isEmpty() ? new String[0] : erwartet.split(" "), schluessel(rueckgabe));
    }

    /**
     * NULL becomes a Java null, covering an absent datenstruktur; each row expects RC_KRIPS and
     * exactly one message with its placeholders filled, e.g. DSKO in place of #1.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', nullValues = "NULL", value = {
            "NULL|A1|Die Eingangsdaten sind nicht gültig.",
            "<A1_GME>|A1|Die Eingangsdaten sind nicht gültig.",
            "DSKO00000|VOSZAGDE|Die Eingangsdaten sind nicht gültig.",
            "<Unbekannt xmlns=\"urn:x\"/>|A1|Für die Kennung Unbekannt und das Verfahrensmerkmal A1 ist keine Kernprüfung registriert.",
            "DSBD00000|VOSZAGTRV|Für die Kennung DSBD und das Verfahrensmerkmal AGTRV ist keine Kernprüfung registriert.",
            "DSKO00000|VOSZAGDEU|Die Kernprüfung DSKO ist nicht eingebunden.",
            "VNIF00000|VOSZVERNR|Die Kernprüfung DSME ist nicht eingebunden.",
            "DSKOLEIST0|VOSZAGEEL|Die Kernprüfung DSLW ist nicht eingebunden.",
            "930PA00000|RVTKV|Die Kernprüfung SK930PA ist nicht eingebunden.",
            "<A1_Bewilligung xmlns=\"urn:A1_Bewilligung_106a\"/>|A1|Die Kernprüfung A1_BEWILLIGUNG_SELBSTSTAENDIGE ist nicht eingebunden." })
    void kripsEigeneAntworten(final String datenstruktur, final String vorlaufsatz, final String meldung) {
        final Rueckgabe rueckgabe = KRIPS.pruefe(datenstruktur, vorlaufsatz);
        assertEquals(Returncodes.RC_KRIPS.getReturncode(), rueckgabe.getReturncode());
        assertArrayEquals(new String[] { meldung }, rueckgabe.getRueckgabeMeldungen());
    }
}
