package de.weltedex.gb0500.kernpruefung.struktur.a1ausnahmevereinbarung.pruefungen;

/**
 *
 * Stellt verschiedene Operationen für den Umgang mit Datumsangaben im Format
 * yyyy-MM-dd zur Verfügung.
 *
 */
@Deprecated
public class DateUtils {

    private static final int INDEX_START_YYYY = 0;

    private static final int INDEX_ENDE_YYYY = 4;

    private static final int INDEX_ENDE_MM = 7;

    private static final String OHNE_TAG = "00";

    private static final String OHNE_MONAT_TAG = "00-00";

    private static final String KORREKTUR_TAG = "-15";

    private static final String KORREKTUR_MONAT_TAG = "-07-01";

    /**
     * Korrigiert das übergebene Datum, sollte es einen leeren Tag oder Monat
     * und Tag enthalten. Dient der Korrektur des Geburtsdatums.
     *
     * @param datum
     *            Datum, das im Zweifel korrigiert werden muss.
     * @return das korrigierte Datum, ansonsten das unkorrigierte Datum.
     */
    public static String korrigiereLeerDatum(String datum) {

        StringBuilder valueKorrigiert = new StringBuilder();

        // Test "00-00" before "00", because every value ending in "00-00" also ends in "00".
        // Examples: "1980-00-00" becomes "1980-07-01" and "1980-05-00" becomes "1980-05-15". A
        // null value, or a shorter value ending in "00", throws.
        if (datum.endsWith(OHNE_MONAT_TAG)) {
            valueKorrigiert.append(datum.substring(INDEX_START_YYYY, INDEX_ENDE_YYYY)).append(KORREKTUR_MONAT_TAG);
        } else if (datum.endsWith(OHNE_TAG)) {
            valueKorrigiert.append(datum.substring(INDEX_START_YYYY, INDEX_ENDE_MM)).append(KORREKTUR_TAG);
        } else {
            valueKorrigiert.append(datum);
        }
        return valueKorrigiert.toString();
    }
}
