package de.weltedex.gb0500.kernpruefung.struktur.a1antragbeamte.erweitertepruefungen;

import org.apache.commons.lang3.StringUtils;

/**
 * Splits a number laid out as internal number, then 3 BV digits, then one check digit. For
 * example, "10017" splits into "1", "001" and "7".
 */
public class MnrBvAgv {

	/** Laenge fuer die Hilfsziffern der Masternummer. */
	public static final int LAENGE_NUMMER_BV = 3;

	private static final int LAENGE_PRUEFZIFFER = 1;

	private static final int FIXE_LAENGE_SUFFIX = LAENGE_NUMMER_BV + LAENGE_PRUEFZIFFER;

	private final String value;

	public MnrBvAgv(String value) {
		this.value = value;
	}

	/**
	 * Liefert die interne Nummer des Versicherten.
	 * 
	 * @return Interne Nummer des Versicherten.
	 */
	public String getInterneNummerVersicherter() {
		// Everything except the fixed 4-character suffix. value must not be null here, because
		// length() is called on it.
		int laengeInterneNummer = Math.max(0, value.length() - FIXE_LAENGE_SUFFIX);

		return StringUtils.substring(value, 0, laengeInterneNummer);
	}

	/**
	 * Liefert die 3 Hilfsziffern der Masternummer.
	 * 
	 * @return Die 3 Hilfsziffern der Masternummer.
	 */
	public String getNummerBV() {
		// Negative indexes count from the end, so this returns the three characters before the
		// last one.
		return StringUtils.substring(value, -FIXE_LAENGE_SUFFIX, -LAENGE_PRUEFZIFFER);
	}

	/**
	 * Liefert die 3 Hilfsziffern der Masternummer als Number.
	 * 
	 * @return Die 3 Hilfsziffern als Number.
	 */
	public Integer getNummerBvAsInt() {
		return castToInteger(getNummerBV());
	}

	/**
	 * Liefert die 1 Pruefziffer der Masternummer.
	 * 
	 * @return Die Pruefziffer der Masternummer.
	 */
	public String getPruefziffer() {
		return StringUtils.substring(value, -LAENGE_PRUEFZIFFER);
	}

	/**
	 * Liefert die Pruefziffer der Masternummer als Number.
	 * 
	 * @return Die Pruefziffer der Masternummer.
	 */
	public Integer getPruefzifferAsInt() {
		return castToInteger(getPruefziffer());
	}

	/**
	 * Returns null for null or non-numeric text such as " 01". Callers treat null as invalid.
	 */
	private Integer castToInteger(String value) {
		if (value != null) {
			try {
				return Integer.parseInt(value);
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return null;
	}
}
