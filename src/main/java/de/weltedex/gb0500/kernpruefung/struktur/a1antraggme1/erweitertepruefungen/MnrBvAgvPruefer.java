/*
 * Checks a membership number in two independent ways: isGueltigeMnrBvAgv tests the format of the
 * parts that MnrBvAgv cuts out, and isKorrektePruefziffer recomputes the check digit from every
 * character but the last and compares it with the last one. The wrapped MnrBvAgv is the only
 * state, and each check reads its parts again. The two public methods do not call each other, so a
 * number can pass the digit check with an invalid format.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1antraggme1.erweitertepruefungen;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class MnrBvAgvPruefer {

    // Nummer beim BV: gueltig ist der Bereich von 1-199
    private static final int MIN_WERT_NUMMER_BV = 1;
    private static final int MAX_WERT_NUMMER_BV = 199;

    // Interne Nummer
    private static final int MIN_LAENGE_INTERNE_NR = 1;
    private static final int MAX_LAENGE_INTERNE_NR = 13;

    private static final List<Character> ZEICHEN_INTERNE_NR = Arrays.asList('.', '/', '-');

    /**
     * Values used in the check digit sum for non-digit characters; getWert maps digits to 0 to 9.
     */
    private static final int WERT_SONDERZEICHEN = 10;
    private static final int WERT_V = 11;
    private static final int WERT_W = 12;

    // Prüfziffer
    private static final int LAENGE_OHNE_PRUEFZIFFER = 16;
    /**
     * Internal number plus BV number are padded on the left to 16 positions with one weight per
     * position; the weights repeat 1, 5, 1, 2.
     */
    private static final int[] GEWICHTUNG = {1, 5, 1, 2, 1, 5, 1, 2, 1, 5, 1, 2, 1, 5, 1, 2};
    private static final int DEZIMALSYSTEM = 10;

    private final MnrBvAgv mnrBvAgv;

    public MnrBvAgvPruefer(String mnrBvAgv) {
        this.mnrBvAgv = new MnrBvAgv(mnrBvAgv);
    }

    public boolean isGueltigeMnrBvAgv(){
        // Short-circuits in this order, so the BV and check digit tests run only after the
        // internal number has 1 to 13 valid characters.
        return isGueltigeInterneNummer() && isGueltigeNummerBv() && isGueltigePruefziffer();
    }

    private boolean isGueltigeInterneNummer() {
        String interneNummer = mnrBvAgv.getInterneNummerVersicherter();
        // Die interne Nummer muss 1 bis 13 Stellen haben und einen gueltigen Zeichensatz verwenden

        int laenge = interneNummer.length();
        if(laenge < MIN_LAENGE_INTERNE_NR || laenge > MAX_LAENGE_INTERNE_NR) {
            return false;
        }
        return isKorrekterZeichensatz();
    }

    private boolean isKorrekterZeichensatz() {
        String interneNummer = mnrBvAgv.getInterneNummerVersicherter();
        // A lone question mark is accepted as the whole internal number, although it has no digit.
        if("?".equals(interneNummer)){
            return true;
        }
        Set<Character> genutzeSonderzeichen = new HashSet<>();
        int anzahlZiffern = 0;
        for(int i = 0; i < interneNummer.length(); i++){
            char c = interneNummer.charAt(i);
            if (Character.isDigit(c)) {
                anzahlZiffern++;
            } else if (ZEICHEN_INTERNE_NR.contains(c)) {
                if(i > 0){
                    Character vorherigesZeichen = interneNummer.charAt(i - 1);
                    if(vorherigesZeichen.equals(c)){
                        return false;
                    }
                }
                genutzeSonderzeichen.add(c);
            } else if(i != 0 || ('W' != c && 'V' != c)) {
                // W oder V darf an erster Stelle des Strings stehen
                return false;
            }
        }
        // Needs at least one digit and at most one separator kind: "12.34" passes, "12.3/4" fails,
        // and a lone "V" fails because it has no digit.
        return anzahlZiffern > 0 && genutzeSonderzeichen.size() <= 1;
    }

    private boolean isGueltigeNummerBv() {
        String nummerBvAsString = mnrBvAgv.getNummerBV();
        // Trimming before counting rejects a BV part with spaces in it, and a too-short input
        // gives fewer than three characters.
        if(StringUtils.trimToEmpty(nummerBvAsString).length() != MnrBvAgv.LAENGE_NUMMER_BV){
            return false;
        }
        Integer nummerBv = mnrBvAgv.getNummerBvAsInt();
        if(nummerBv == null) {
            return false;
        }
        return nummerBv >= MIN_WERT_NUMMER_BV && nummerBv <= MAX_WERT_NUMMER_BV;
    }

    private boolean isGueltigePruefziffer() {
        return mnrBvAgv.getPruefzifferAsInt() != null;
    }

    public boolean isKorrektePruefziffer() {
        Integer errechnetePruefziffer = berechnePruefziffer();
        if(errechnetePruefziffer == null) {
            return false;
        }
        return Objects.equals(errechnetePruefziffer, mnrBvAgv.getPruefzifferAsInt());
    }

    /**
     * Digits 0 to 8 map to 1 to 9 and 9 wraps to 0, so a digit d is worth (d + 1) mod 10; any
     * character not listed returns null, and then no check digit can be computed.
     */
    private Integer getWert(Character c){
        if(Character.isDigit(c)){
            int wert = Character.getNumericValue(c);
            if(wert == 9){
                return 0;
            }
            return wert + 1;
        }
        switch(c){
            case ' ':
                return 0;
            case '.':
            case '/':
            case '-':
            case '?':
                return WERT_SONDERZEICHEN;
            case 'V':
                return WERT_V;
            case 'W':
                return WERT_W;
            default:
                return null;
        }
    }

    private Integer berechnePruefziffer() {
        // The BV part ends just before the check digit, so this is every character except the
        // last.
        String mnrBvAgvOhnePruefziffer = mnrBvAgv.getInterneNummerVersicherter() + mnrBvAgv.getNummerBV();
        int laengeNummer = mnrBvAgvOhnePruefziffer.length();
        int anzahlLeerzeichen = LAENGE_OHNE_PRUEFZIFFER - laengeNummer;
        if(anzahlLeerzeichen < 0) {
            return null;
        }
        int berechnungWertPruefziffer = 0;

        // The text is right-aligned in 16 positions; a longer one has no check digit. The leading
        // positions would be spaces with value 0, so they are skipped. Weights are picked by the
        // padded position.
        for(int i = LAENGE_OHNE_PRUEFZIFFER - 1; i >= anzahlLeerzeichen ; i--){
            Character c = mnrBvAgvOhnePruefziffer.charAt(i - anzahlLeerzeichen);
            Integer wert = getWert(c);
            if(wert == null){
                return null;
            }
            berechnungWertPruefziffer += berechneQuersumme(wert * GEWICHTUNG[i]);
        }
        // With r as the sum mod 10, the result works out to 9 - r. For "4711005", positions 9 to
        // 15 give digit sums 7, 8, 4, 2, 5, 1 and 3, which total 30, so r is 0, the check digit is
        // 9, and "47110059" is correct.
        berechnungWertPruefziffer %= DEZIMALSYSTEM;
        berechnungWertPruefziffer = DEZIMALSYSTEM - berechnungWertPruefziffer;

        if(berechnungWertPruefziffer == 0) {
            return 9;
        }
        return berechnungWertPruefziffer - 1;
    }

    /**
     * Digit sum of a weighted value, which is at most 12 * 5 = 60; 0 gives 0 and 25 gives 7.
     */
    private int berechneQuersumme(int number){
        int quersumme = 0;
        while(number > 0)
        {
            quersumme += (number % DEZIMALSYSTEM);
            number /= DEZIMALSYSTEM;
        }
        return  quersumme;
    }

}
