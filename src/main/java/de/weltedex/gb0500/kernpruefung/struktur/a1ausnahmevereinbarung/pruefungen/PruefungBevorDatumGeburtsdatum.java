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
 * Prüft, ob a1-05: Ableitbares Geburtsdatum vor a1-17: Verarbeitungsdatum
 * liegt.
 *
 *
 */
@Deprecated
public class PruefungBevorDatumGeburtsdatum implements Pruefung {

    /**
     * SimpleDateFormat keeps mutable state, so each check object holds its own formatters.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMANY);

    private final DateFormat dateFormatVerarbeitungsdatum = new SimpleDateFormat("yyyyMMdd", Locale.GERMANY);

    private final String feldVerarbeitungsDatum;

    private final String feldGeburtsdatum;

    /**
     * Standard-Konstruktor.
     *
     * @param feldGeburtsDatum
     *            Ableitbares Geburtsdatum nach a1-05
     * @param feldVerarbeitungsDatum
     *            a1-17: Verarbeitungsdatum
     */
    public PruefungBevorDatumGeburtsdatum(String feldGeburtsDatum, String feldVerarbeitungsDatum) {
        this.feldVerarbeitungsDatum = feldVerarbeitungsDatum;
        this.feldGeburtsdatum = feldGeburtsDatum;
    }

    /**
     * {@inheritDoc} Das Verarbeitungsdatum ist im Format yyyyMMdd, das
     * ableitbare Geburtsdatum im Format yyyy-MM-dd gegeben. Ein leerer Tag
     * oder Monat und Tag im Geburtsdatum wird vorher korrigiert. Das
     * Geburtsdatum darf auch auf das Verarbeitungsdatum fallen. Ist eines der
     * Felder nicht gesetzt oder nicht parsbar, gilt die Prüfung als
     * &quot;nicht erfüllt&quot;.
     *
     * @see de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung#pruefe()
     *
     * @return true, falls das ableitbare Geburtsdatum vor dem
     *         Verarbeitungsdatum liegt, ansonsten false.
     */
    @Override
    public boolean pruefe() {
        boolean erfolgreich = false;
        // Only null fields end up as false here. Blank values reach the parsers, throw
        // ParseException there and leave the result false.
        if (this.feldGeburtsdatum != null && this.feldGeburtsdatum.trim() != null && this.feldVerarbeitungsDatum != null && this.feldVerarbeitungsDatum.trim() != null) {
            try {
                // The processing date is parsed without trimming, unlike the birth date.
                // SimpleDateFormat is lenient by default, so "20241301" parses as 2025-01-01.
                Date verarbeitungsDatum = this.dateFormatVerarbeitungsdatum.parse(this.feldVerarbeitungsDatum);
                // darf auch gleich sein
                Calendar c = Calendar.getInstance();
                c.setTime(verarbeitungsDatum);
                // Moving the limit forward one day lets a birth date on the processing date itself
                // pass. For example, processing date 20240110 becomes 2024-01-11, so a birth date
                // of 2024-01-10 still counts as before it.
                c.add(Calendar.DATE, 1);
                verarbeitungsDatum = c.getTime();
                // The value is corrected before parsing. Otherwise lenient parsing would turn
                // "1980-00-00" into a day in late 1979 instead of 1980-07-01.
                String korrigiertesGeburtsDatum = DateUtils.korrigiereLeerDatum(this.feldGeburtsdatum.trim());
                Date korrGeburtsDatum = this.dateFormat.parse(korrigiertesGeburtsDatum);
                PruefungDatumVorDatum pruefung = new PruefungDatumVorDatum(korrGeburtsDatum, verarbeitungsDatum);
                erfolgreich = pruefung.pruefe();
            }
            catch (ParseException e) {
                // erfolgreich bleibt auf false
            }
        }
        return erfolgreich;
    }

}
