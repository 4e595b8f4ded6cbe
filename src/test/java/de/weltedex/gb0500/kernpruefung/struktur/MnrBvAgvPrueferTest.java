/*
 * Runs one table of input strings against three separately packaged MnrBvAgvPruefer classes and
 * expects the same results from each. Each class is wrapped in a lambda that builds it from the
 * string and returns its format and check-digit verdicts as a two-element boolean array. The
 * parameterized test can then compare all three against a single expected pair per row.
 */
package de.weltedex.gb0500.kernpruefung.struktur;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Die Regeln der MnrBvAgv, einmal fuer alle drei MnrBvAgvPruefer (GME1, Beamte, Seeleute):
 * Format und Pruefziffer.
 */
class MnrBvAgvPrueferTest {

    /**
     * Fully qualified names are needed because the three classes share the simple name
     * MnrBvAgvPruefer. The array order, format first and check digit second, must match the
     * expected array built in the test.
     */
    private static final List<Function<String, boolean[]>> PRUEFER = List.of(
            wert -> {
                final var pruefer = new de.weltedex.gb0500.kernpruefung.struktur.a1antraggme1.erweitertepruefungen.MnrBvAgvPruefer(wert);
                return new boolean[] { pruefer.isGueltigeMnrBvAgv(), pruefer.isKorrektePruefziffer() };
            },
            wert -> {
                final var pruefer = new de.weltedex.gb0500.kernpruefung.struktur.a1antragbeamte.erweitertepruefungen.MnrBvAgvPruefer(wert);
                return new boolean[] { pruefer.isGueltigeMnrBvAgv(), pruefer.isKorrektePruefziffer() };
            },
            wert -> {
                final var pruefer = new de.weltedex.gb0500.kernpruefung.struktur.a1antragseeleute.erweitertepruefungen.MnrBvAgvPruefer(wert);
                return new boolean[] { pruefer.isGueltigeMnrBvAgv(), pruefer.isKorrektePruefziffer() };
            });

    /**
     * Each row gives the input, the expected format verdict and the expected check-digit verdict.
     * The two verdicts are independent: for 1V23450016 the format fails while the check digit is
     * accepted.
     */
    @ParameterizedTest
    @CsvSource({
            // Pruefziffer
            "10017, true, true",
            "10018, true, false",
            "1234001X, false, false",
            "12A40016, false, false",
            // V und W nur an erster Stelle
            "V123450016, true, true",
            "W123450014, true, true",
            "1V23450016, false, true",
            // interne Nummer: 1 bis 13 Stellen, ein einzelnes '?'
            "0019, false, true",
            "12345678901230018, true, true",
            "?0018, true, true",
            "123456789012340011, false, false",
            // Trennzeichen: nur eine Art, nie zweimal hintereinander
            "12.3.40016, true, true",
            "12/340017, true, true",
            "12-34-560011, true, true",
            "12..30014, false, true",
            "12.345/0019, false, true",
            // Nummer beim BV: 001 bis 199
            "12340004, false, true",
            "12341991, true, true",
            "12342003, false, true" })
    void mnrBvAgvRegeln(final String wert, final boolean format, final boolean pruefziffer) {
        for (Function<String, boolean[]> pruefer : PRUEFER) {
            // The input is passed as the message so a failure names the row, but not which checker
            // failed. The first mismatch throws, so the remaining checkers for that row are not
            // run.
            assertArrayEquals(new boolean[] { format, pruefziffer }, pruefer.apply(wert), wert);
        }
    }
}
