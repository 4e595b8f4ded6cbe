/*
 * Checks that a text is a real calendar date in a given SimpleDateFormat pattern, parsing strictly
 * and requiring that the whole text is consumed.
 */
package de.weltedex.gb0500.kernpruefung.basic.technisch.pruefungen.datum;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Prüft, ob ein Wert ein tatsächliches Kalenderdatum im angegebenen Format ist (nicht nachsichtig
 * geparst, ohne überzählige Zeichen).
 */
public class PruefungDatumLogischRichtig implements Pruefung {

    private final String wert;

    private final String format;

    public PruefungDatumLogischRichtig(String wert, String format) {
        this.wert = wert;
        this.format = format;
    }

    @Override
    public boolean pruefe() {
        // An absent value fails the check rather than throwing.
        if (wert == null) {
            return false;
        }
        final SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.GERMANY);
        // Strict parsing rejects e.g. 1980-02-30 with pattern yyyy-MM-dd instead of rolling it
        // over into March.
        dateFormat.setLenient(false);
        final ParsePosition position = new ParsePosition(0);
        // The parse position must reach the end, so 1980-05-17x fails even though parsing stops
        // successfully before the x.
        return dateFormat.parse(wert, position) != null && position.getIndex() == wert.length();
    }
}
