/*
 * Splits a combined number string into three parts counted from its end: the last character is the
 * check digit, the three before it are the BV number, and everything earlier is the insured
 * person's internal number. For "123456789" that gives "12345", "678" and "9". The int getters
 * return null when a part is not a whole number.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1antragseeleute.erweitertepruefungen;

import org.apache.commons.lang3.StringUtils;

public class MnrBvAgv {
  public static final int LAENGE_NUMMER_BV = 3;
  private static final int LAENGE_PRUEFZIFFER = 1;
  private static final int FIXE_LAENGE_SUFFIX = LAENGE_NUMMER_BV + LAENGE_PRUEFZIFFER;
  private final String value;

  public MnrBvAgv(final String value) {
    this.value = value;
  }

  public String getInterneNummerVersicherter() {
    // Value must not be null, since length() runs first. For fewer than four characters the
    // result is empty.
    final int laengeInterneNummer = Math.max(0, value.length() - FIXE_LAENGE_SUFFIX);
    return StringUtils.substring(value, 0, laengeInterneNummer);
  }

  /**
   * Negative indices count from the end, and StringUtils clamps a start that falls before the
   * beginning to 0, so "12" yields "1".
   */
  public String getNummerBV() {
    return StringUtils.substring(value,-FIXE_LAENGE_SUFFIX, -LAENGE_PRUEFZIFFER);
  }

  public Integer getNummerBvAsInt() {
    return castToInteger(getNummerBV());
  }

  public String getPruefziffer() {
    return StringUtils.substring(value, -LAENGE_PRUEFZIFFER);
  }

  public Integer getPruefzifferAsInt() {
    return castToInteger(getPruefziffer());
  }

  /**
   * Null or non-numeric text such as "6A8" gives null instead of an exception, and callers treat
   * that as invalid.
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
