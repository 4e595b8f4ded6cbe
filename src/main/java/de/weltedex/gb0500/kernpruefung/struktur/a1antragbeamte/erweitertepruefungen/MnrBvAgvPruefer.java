package de.weltedex.gb0500.kernpruefung.struktur.a1antragbeamte.erweitertepruefungen;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Checks the MnrBvAgv format and, separately, whether its check digit was computed correctly.
 */
public class MnrBvAgvPruefer {

	/** Min Wert fuer die 3 Hilfsziffern. */
	private static final int MIN_WERT_NUMMER_BV = 1;

	/** Max Wert fuer die 3 Hilfsziffern. */
	private static final int MAX_WERT_NUMMER_BV = 199;

	/** Min Laenge der internen Nummer. */
	private static final int MIN_LAENGE_INTERNE_NR = 1;

	/** Max Laenge der internen Nummer. */
	private static final int MAX_LAENGE_INTERNE_NR = 13;

	/** Die Sonderzeichen, die in der internen Nummer vorkommen duerfen.*/
	private static final List<Character> ZEICHEN_INTERNE_NR = Arrays.asList('.', '/', '-');

	/** Der Wert der Sonderzeichen bei der Berechnung der Pruefziffer. */
	private static final int WERT_SONDERZEICHEN = 10;

	private static final int WERT_V = 11;

	private static final int WERT_W = 12;

	/** Laenge der Nummer ohne Pruefziffer, auf die vorne mit Leerzeichen aufgefuellt wird. */
	private static final int LAENGE_OHNE_PRUEFZIFFER = 16;

	/** Gewichtungen der einzelnen Stellen. */
	private static final int[] GEWICHTUNG = new int[] { 1, 5, 1, 2, 1, 5, 1, 2, 1, 5, 1, 2, 1, 5, 1, 2 };

	/** Basis des Dezimalsystems. */
	private static final int DEZIMALSYSTEM = 10;

	private final MnrBvAgv mnrBvAgv;

	public MnrBvAgvPruefer(String mnrBvAgv) {
		this.mnrBvAgv = new MnrBvAgv(mnrBvAgv);
	}

	public boolean isGueltigeMnrBvAgv() {
		// Checks format only and stops at the first failing part. The check digit value is
		// verified by isKorrektePruefziffer.
		return isGueltigeInterneNummer() && isGueltigeNummerBv() && isGueltigePruefziffer();
	}

	/**
	 * Ermittelt, ob die interne Nummer des Versicherten den Vorgaben entspricht.
	 * @return True, wenn sie den Vorgaben entspricht, sonst false.
	 */
	private boolean isGueltigeInterneNummer() {
		String interneNummer = mnrBvAgv.getInterneNummerVersicherter();

		// Min- und Max-Laenge

		int laenge = interneNummer.length();
		// 1 to 13 characters. Together with the 3 BV digits, the number then fits the 16 positions
		// used by berechnePruefziffer.
		if (laenge < MIN_LAENGE_INTERNE_NR || laenge > MAX_LAENGE_INTERNE_NR) {
			return false;
		}

		return isKorrekterZeichensatz();
	}

	/**
	 * Ermittelt, ob die interne Nummer des Versicherten den gueltigen Zeichensatz enthaelt.
	 * @return True, wenn sie gueltig ist, sonst false.
	 */
	private boolean isKorrekterZeichensatz() {
		String interneNummer = mnrBvAgv.getInterneNummerVersicherter();

		// Ein einzelnes '?' ist als interne Nummer zulaessig
		if ("?".equals(interneNummer)) {
			return true;
		}

		Set<Character> genutzeSonderzeichen = new HashSet<>();
		int anzahlZiffern = 0;
		Character zeichen;

		// keine 2 gleichen Sonderzeichen hintereinander
		for (int i = 0; i < interneNummer.length(); i++) {
			zeichen = interneNummer.charAt(i);
			if (Character.isDigit(zeichen)) {
				anzahlZiffern++;
			} else if (ZEICHEN_INTERNE_NR.contains(zeichen)) {
				// Rejects repeated separators such as "12..3". The i > 0 test avoids reading
				// before the first character.
				if (i > 0) {
					Character vorherigesZeichen = interneNummer.charAt(i - 1);
					if (vorherigesZeichen.equals(zeichen)) {
						return false;
					}
				}
				genutzeSonderzeichen.add(zeichen);
			} else {
				// 'V' or 'W' is allowed only as the first character.
				if (i == 0 && ('W' == zeichen || 'V' == zeichen)) {
					continue;
				}
				return false;
			}
		}
		
		// Requires at least one digit and at most one kind of separator: "12.34.5" passes,
		// "12.3/4" fails.
		return anzahlZiffern > 0 && genutzeSonderzeichen.size() <= 1;
	}

	/**
	 * Ermittelt, ob die Nummer BV den Vorgaben entspricht.
	 * @return True, wenn sie den Vorgaben entspricht, sonst false.
	 */
	private boolean isGueltigeNummerBv() {
		String nummerBvAsString = mnrBvAgv.getNummerBV();
		// trimToEmpty turns a null result into "" and strips blanks, so " 12" is rejected before
		// parsing.
		if (StringUtils.trimToEmpty(nummerBvAsString).length() != MnrBvAgv.LAENGE_NUMMER_BV) {
			return false;
		}
		
		Integer nummerBv = mnrBvAgv.getNummerBvAsInt();

		if (nummerBv == null) {
			return false;
		}

		// Allowed range is 001 to 199. "000" and "200" fail, as does "-12", which parses to a
		// negative number.
		return nummerBv >= MIN_WERT_NUMMER_BV && nummerBv <= MAX_WERT_NUMMER_BV;
	}

	/**
	 * Ermittelt, ob die 1-stellige Pruefziffer der Masternummer den Vorgaben
	 * entspricht. Dies ist nicht gleichbedeutend mit der Korrektheit der
	 * Ziffer.
	 * 
	 * @return True, wenn die Pruefziffer der Masternummer den Vorgaben
	 *         entspricht, sonst false.
	 */
	private boolean isGueltigePruefziffer() {
		// Checks only that the last character parses as a number, not that it is the right one.
		return mnrBvAgv.getPruefzifferAsInt() != null;
	}

	/**
	 * Ermittelt, ob die 1-stellige Pruefziffer der Masternummer korrekt dazu
	 * errechnet wurde.
	 * 
	 * @return True, wenn die Pruefziffer der Masternummer korrekt berechnet
	 *         wurde, sonst false.
	 */
	public boolean isKorrektePruefziffer() {
		// Null means a character that cannot be weighted or a number that is too long, which
		// counts as incorrect.
		Integer errechnetePruefziffer = berechnePruefziffer();
		if (errechnetePruefziffer == null) {
			return false;
		}
		return Objects.equals(errechnetePruefziffer, mnrBvAgv.getPruefzifferAsInt());
	}

	/**
	 * Ermittelt den Wert des uebergebenen Zeichen entsprechend der Vorgaben.
	 * 
	 * @param c
	 *            Das Zeichen, aus der der Wert ermittelt wird.
	 * @return Der Wert des uebergebenen Zeichens. Null, wenn das Zeichen nach
	 *         den Vorgaben nicht bewertet werden kann.
	 */
	private Integer getWert(final Character c) {
		// Digits are shifted by one: 0 becomes 1, 8 becomes 9, 9 becomes 0.
		if (Character.isDigit(c)) {
			int wert = Character.getNumericValue(c);
			if (wert == 9) {
				wert = 0;
			} else {
				wert++;
			}

			return wert;
		}
		switch (c) {
		// Space is the padding value and adds nothing to the sum.
		case ' ':
			return 0;
		case '.':
		case '?':
			return WERT_SONDERZEICHEN;
		case 'V':
			return WERT_V;
		case 'W':
			return WERT_W;
		case '/':
		    return WERT_SONDERZEICHEN;
		case '-':
		    return WERT_SONDERZEICHEN;
		default:
			return null;
		}
	}

	/**
	 * Ermittelt nach den Vorgaben die korrekte Pruefziffer.
	 * 
	 * @return Die korrekte Pruefziffer. Null, wenn ein ungueltiges Zeichen in
	 *         der Nummer enthalten ist oder sie laenger als 16 Stellen ist.
	 */
	private Integer berechnePruefziffer() {

		String mnrBvAgvOhnePruefziffer = mnrBvAgv.getInterneNummerVersicherter() + mnrBvAgv.getNummerBV();
		int laengeNummer = mnrBvAgvOhnePruefziffer.length();

		// Right-aligns the combined string in 16 positions. Leading padding would weigh 0, so the
		// loop skips it. A longer number has no check digit.
		int anzahlLeerzeichen = LAENGE_OHNE_PRUEFZIFFER - laengeNummer;
		if (anzahlLeerzeichen < 0) {
			return null;
		}

		int berechnungWertPruefziffer = 0;

		// The last BV digit always gets weight GEWICHTUNG[15] = 2, whatever the total length.
		for (int i = LAENGE_OHNE_PRUEFZIFFER - 1; i >= anzahlLeerzeichen; i--) {
			Character c = mnrBvAgvOhnePruefziffer.charAt(i - anzahlLeerzeichen);
			Integer wert = getWert(c);
			if (wert == null) {
				return null;
			}
			// Each product is reduced to its digit sum, for example 12 × 5 = 60 gives 6.
			berechnungWertPruefziffer += berechneQuersumme(wert * GEWICHTUNG[i]);
		}
		// Example for "1" + "001": values 2,1,1,2 times weights 1,5,1,2 give 2+5+1+4 = 12. Then 12
		// % 10 = 2, and 10 - 2 - 1 = 7.
		berechnungWertPruefziffer %= DEZIMALSYSTEM;
		berechnungWertPruefziffer = DEZIMALSYSTEM - berechnungWertPruefziffer;
		if (berechnungWertPruefziffer == 0) {
			return 9;
		}
		// Overall the result is 9 - (sum % 10), always between 0 and 9.
		return berechnungWertPruefziffer - 1;
	}

	/**
	 * Digit sum of a non-negative number. An input of 0 yields 0.
	 */
	private int berechneQuersumme(int number) {
		int quersumme = 0;
		while (number > 0) {
			quersumme += number % DEZIMALSYSTEM;
			number /= DEZIMALSYSTEM;
		}
		return quersumme;
	}
}
