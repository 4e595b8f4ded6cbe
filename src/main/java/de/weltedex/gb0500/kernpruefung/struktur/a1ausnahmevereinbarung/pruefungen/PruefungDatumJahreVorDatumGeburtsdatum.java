/*
 * Checks that the birth date lies at most 150 years before the processing date. The processing
 * date, given as yyyyMMdd, has its year reduced by 150. The birth date, given as yyyy-MM-dd, is
 * completed by DateUtils.korrigiereLeerDatum when month or day is missing, then moved one day
 * later. Both dates then go to PruefungDatumVorDatum. If a field is null, or a parse, number or
 * substring failure occurs, the result is false.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1ausnahmevereinbarung.pruefungen;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;
import de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.datum.PruefungDatumVorDatum;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 *
 * Prüft, ob a1-17: Verarbeitungsdatum - 150 Jahre vor Geburtsdatum (entspr.
 * a1-06) liegt.
 *
 *
 */
@Deprecated
public class PruefungDatumJahreVorDatumGeburtsdatum implements Pruefung {

    /**
     * Length of the year prefix of the yyyyMMdd processing date, used to split off the year.
     */
    private static final int END_INDEX_JAHR = 4;

    /**
     * Years subtracted from the processing year to get the earliest accepted birth date.
     */
    private static final int INTERVAL_JAHRE = 150;

    /**
     * Each instance keeps its own SimpleDateFormat objects, since that class holds parse state.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMANY);

    private final DateFormat dateFormatVerarbeitungsdatum = new SimpleDateFormat("yyyyMMdd", Locale.GERMANY);

    private final String feldVerarbeitungsDatum;

    private final String feldGeburtsDatum;

    /**
     * Standard-Konstruktor.
     *
     * @param feldGeburtsDatum
     *            Ableitbares Geburtsdatum nach a1-05
     * @param feldVerarbeitungsDatum
     *            a1-17: Verarbeitungsdatum
     */
    public PruefungDatumJahreVorDatumGeburtsdatum(String feldGeburtsDatum, String feldVerarbeitungsDatum) {
        this.feldVerarbeitungsDatum = feldVerarbeitungsDatum;
        this.feldGeburtsDatum = feldGeburtsDatum;
    }

    @Override
    public boolean pruefe() {
        boolean erfolgreich = false;

        if (this.feldGeburtsDatum != null && this.feldGeburtsDatum.trim() != null && this.feldVerarbeitungsDatum != null && this.feldVerarbeitungsDatum.trim() != null) {
            try {
                // Only the year is shifted and the month and day stay the same, e.g. "20240110"
                // becomes "18740110". A short or not numeric year leaves the result false.
                int year150 = Integer.parseInt(this.feldVerarbeitungsDatum.substring(0, END_INDEX_JAHR)) - INTERVAL_JAHRE;
                Date verarbeitungsDatum = this.dateFormatVerarbeitungsdatum.parse(year150 + this.feldVerarbeitungsDatum.substring(END_INDEX_JAHR));
                // For example, 1950-00-00 becomes 1950-07-01 and 1950-03-00 becomes 1950-03-15
                // before parsing.
                String korrigiertesGeburtsDatum = DateUtils.korrigiereLeerDatum(this.feldGeburtsDatum.trim());
                Date korrGeburtsDatum = this.dateFormat.parse(korrigiertesGeburtsDatum);
                // Adding one day lets a birth date exactly 150 years back still pass. For
                // processing date 20240110 and birth date 1874-01-10, the shifted date 1874-01-10
                // is compared with 1874-01-11.
                Calendar c = Calendar.getInstance();
                c.setTime(korrGeburtsDatum);
                c.add(Calendar.DATE, 1);
                korrGeburtsDatum = c.getTime();
                // The shifted processing date comes first and the adjusted birth date second.
                PruefungDatumVorDatum pruefung = new PruefungDatumVorDatum(verarbeitungsDatum, korrGeburtsDatum);
                erfolgreich = pruefung.pruefe();
            }
            catch (ParseException | NumberFormatException | StringIndexOutOfBoundsException e) {
                // erfolgreich bleibt auf false.
            }
        }
        return erfolgreich;
    }

}
