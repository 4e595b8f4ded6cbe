/*
 * Checks a combined internal number, BV number and check digit string by building a MnrBvAgv from
 * it and applying rules to each part. isGueltigeMnrBvAgv checks only structure: the length and
 * characters of the internal number, a three-digit BV number from 1 to 199, and a numeric check
 * digit. isKorrektePruefziffer separately recomputes the check digit from the first parts with a
 * weighted digit sum and compares it with the stored one, so a complete check needs both calls.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1antragseeleute.erweitertepruefungen;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class MnrBvAgvPruefer {
  private static final int MIN_WERT_NUMMER_BV = 1;
  private static final int MAX_WERT_NUMMER_BV = 199;

  private static final int MIN_LAENGE_INTERNE_NR = 1;
  private static final int MAX_LAENGE_INTERNE_NR = 13;
  private static final List<Character> ZEICHEN_INTERNE_NR = Arrays.asList('.', '/', '-');
  private static final int WERT_SONDERZEICHEN = 10;
  private static final int WERT_V = 11;
  private static final int WERT_W = 12;

  private static final int LAENGE_OHNE_PRUEFZIFFER = 16;
  private static final int[] GEWICHTUNG = {1, 5, 1, 2, 1, 5, 1, 2, 1, 5, 1, 2, 1, 5, 1, 2};
  private static final int DEZIMALSYSTEM = 10;
  private final MnrBvAgv mnrBvAgv;

  public MnrBvAgvPruefer(final String mnrBvAgv) {
    this.mnrBvAgv = new MnrBvAgv(mnrBvAgv);
  }

  /**
   * The && short-circuits, so a bad internal number stops the check before the BV number is
   * parsed.
   */
  public boolean isGueltigeMnrBvAgv() {
    return isGueltigeInterneNummer() && isGueltigeNummerBv() && isGueltigePruefziffer();
  }

  private boolean isGueltigeInterneNummer() {
    final String interneNummer = mnrBvAgv.getInterneNummerVersicherter();
    final int laenge = interneNummer.length();
    // A value of four or fewer characters leaves the internal number empty, so it fails here.
    if (laenge < MIN_LAENGE_INTERNE_NR || laenge > MAX_LAENGE_INTERNE_NR) {return false;}
    return isKorrekterZeichensatz();
  }

  private boolean isKorrekterZeichensatz() {
    final String interneNummer = mnrBvAgv.getInterneNummerVersicherter();
    // A single question mark is accepted as the whole internal number without any digit.
    if ("?".equals(interneNummer)) {return true;}

    final Set<Character> genutzeSonderzeichen = new HashSet<>();
    int anzahlZiffern = 0;
    for (int i = 0; i < interneNummer.length(); i++) {
      final char c = interneNummer.charAt(i);
      if (Character.isDigit(c)) {
        anzahlZiffern++;
      } else if (ZEICHEN_INTERNE_NR.contains(c)) {
        if (i > 0) {
          final Character vorherigesZeichen = interneNummer.charAt(i - 1);
          if (vorherigesZeichen.equals(c)) {
            return false; // doppelte Sonderzeichen sind nicht erlaubt
          }
        }
        genutzeSonderzeichen.add(c);
      } else if (i != 0 || ('W' != c && 'V' != c)) {
        return false;
      }
    }

    // At least one digit is required and all separators must be of one kind: "12/34/5" is
    // accepted, "12/34.5" is not.
    return anzahlZiffern > 0 && genutzeSonderzeichen.size() <= 1;
  }

  private boolean isGueltigeNummerBv() {
    final String nummerBvAsString = mnrBvAgv.getNummerBV();
    // trimToEmpty turns null into an empty string, so a missing part fails the length check
    // instead of throwing.
    if (StringUtils.trimToEmpty(nummerBvAsString).length() != MnrBvAgv.LAENGE_NUMMER_BV) {
      return false;
    }
    final Integer nummerBv = mnrBvAgv.getNummerBvAsInt();
    if (nummerBv == null) {
      return false;
    }

    // "000" parses to 0 and fails, "199" passes and "200" fails.
    return nummerBv >= MIN_WERT_NUMMER_BV && nummerBv <= MAX_WERT_NUMMER_BV;
  }

  private boolean isGueltigePruefziffer() {
    return mnrBvAgv.getPruefzifferAsInt() != null;
  }

  /**
   * Fails when no check digit can be computed, that is when the combined number is longer than 16
   * characters or holds a character that getWert does not map.
   */
  public boolean isKorrektePruefziffer() {
    final Integer errechnetePruefziffer = berechnePruefziffer();
    if(errechnetePruefziffer == null) {
      return false;
    }
    return Objects.equals(errechnetePruefziffer, mnrBvAgv.getPruefzifferAsInt());
  }

  /**
   * Digits map to their value plus one, with 9 wrapping to 0. A blank maps to 0, the separators
   * and "?" to 10, V to 11 and W to 12. Any other character yields null, which aborts the check
   * digit calculation.
   */
  private Integer getWert(final Character c) {
    if (Character.isDigit(c)) {
      int wert = Character.getNumericValue(c);
      if (wert == 9) {
        return 0;
      }
      return wert + 1;
    } else {
      switch (c) {
        case ' ':
          return 0;
        case '?':
        case '.':
        case '/':
        case '-':
          return WERT_SONDERZEICHEN;
        case 'W':
          return WERT_W;
        case 'V':
          return WERT_V;
        default:
          return null;
      }
    }
  }

  private Integer berechnePruefziffer() {
    final String mnrBvAgvOhnePruefziffer = mnrBvAgv.getInterneNummerVersicherter() + mnrBvAgv.getNummerBV();
    final int laengeNummer = mnrBvAgvOhnePruefziffer.length();
    // Right-aligns the number in 16 positions so that weights are taken from the end, as if blanks
    // (value 0) were padded on the left. A combined length over 16 has no check digit.
    final int anzahlLeerzeichen = LAENGE_OHNE_PRUEFZIFFER - laengeNummer;
    if (anzahlLeerzeichen < 0) {return null;}
    int berechnungWertPruefziffer = 0;
    // Positions before anzahlLeerzeichen are the virtual blanks, which would add 0, so the loop
    // stops there. Example: "1001" gets 12 blanks; from the right, the values 2, 1, 1, 2 times the
    // weights 2, 1, 5, 1 give digit sums 4, 1, 5, 2, a total of 12.
    for (int i = LAENGE_OHNE_PRUEFZIFFER - 1; i >= anzahlLeerzeichen; i--) {
      final Character c = mnrBvAgvOhnePruefziffer.charAt(i - anzahlLeerzeichen);
      Integer wert = getWert(c);
      if (wert == null) {return null;}

      berechnungWertPruefziffer += berechneQuersumme(wert * GEWICHTUNG[i]);
    }

    berechnungWertPruefziffer %= DEZIMALSYSTEM; // Modulo 10
    // Continuing the example, 12 mod 10 is 2 and 10 minus 2 is 8. The check digit returned below
    // is 8 minus 1, which is 7, so "10017" carries a correct check digit.
    berechnungWertPruefziffer = DEZIMALSYSTEM - berechnungWertPruefziffer; // 10 minus Rest

    if (berechnungWertPruefziffer == 0) {
      return 9;
    } else {
      return berechnungWertPruefziffer - 1;
    }
  }

  /**
   * Sums the decimal digits, so 12 times 5 gives 60 and adds 6; zero or negative input gives 0.
   */
  private int berechneQuersumme(int number) {
    int quersumme = 0;
    while(number > 0) {
      quersumme += number % DEZIMALSYSTEM; // Extrahiere die letzte Stelle (Ziffer)
      number /= DEZIMALSYSTEM; // Entferne die letzte Stelle aus der Zahl
    }
    return quersumme;
  }

}
