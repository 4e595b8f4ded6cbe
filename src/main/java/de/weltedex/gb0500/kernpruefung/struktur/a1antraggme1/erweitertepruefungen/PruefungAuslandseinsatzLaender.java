package de.weltedex.gb0500.kernpruefung.struktur.a1antraggme1.erweitertepruefungen;

import de.weltedex.gb0500.kernpruefung.basic.technisch.model.Pruefung;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Es wird geprüft ob die Liste mindestens 2 unterschiedliche nicht leere Werte enthält.
 * Der Wert "000" wird dabei nicht mitgezählt.
 * Ist dies nicht der Fall, liegt ein Fehler vor.
 */
public class PruefungAuslandseinsatzLaender implements Pruefung {

    private final List<String> wert;
    
    public PruefungAuslandseinsatzLaender(List<String> list) {
        this.wert = list;
    } 
    
    @Override
    public boolean pruefe() {
        boolean retVal = false;
        // A null list fails the check.
        if (wert != null) {
            // The set drops duplicates, so ["276","276"] fails while ["276","040"] passes. Empty
            // strings and "000" are not counted.
            Set<String> unterschiedlicheLaender = new HashSet<>();
            for (int i = 0; i < wert.size(); i++) {
                if (wert != null && !String.valueOf(wert.get(i)).isEmpty()
                        && !String.valueOf(wert.get(i)).equals("000")) {
                    unterschiedlicheLaender.add(String.valueOf(wert.get(i)));
                }
            }
            retVal = unterschiedlicheLaender.size() >= 2;
        }
        return retVal;
    }
    
    
}
