/*
 * Splits a membership number string into three parts counted from its end: the last character is
 * the check digit, the three before it are the BV number, and everything earlier is the internal
 * number; the int getters give null for parts that are not numeric.
 */
package de.weltedex.gb0500.kernpruefung.struktur.a1antraggme1.erweitertepruefungen;

import org.apache.commons.lang3.StringUtils;

public class MnrBvAgv {
    
    public static final int LAENGE_NUMMER_BV = 3;
    private static final int LAENGE_PRUEFZIFFER = 1;
    private static final int FIXE_LAENGE_SUFFIX = 4;
    private final String value;
    
    public MnrBvAgv(String value){
        this.value = value;
    }
    
    public String getInterneNummerVersicherter() {
        // Clamped at zero, so a value shorter than four characters gives an empty internal number;
        // "47110059" gives "4711".
        int laengeInterneNummer = Math.max(0, value.length() - FIXE_LAENGE_SUFFIX);
        return StringUtils.substring(value, 0, laengeInterneNummer);
    }
    
    public String getNummerBV() {
        // Negative indices count from the end: "47110059" gives "005", while "12" leaves only "1".
        return StringUtils.substring(value, -FIXE_LAENGE_SUFFIX, -LAENGE_PRUEFZIFFER);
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
    
    private Integer castToInteger(String value) {
        if(value != null) {
            try{
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
