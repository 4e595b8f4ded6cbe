package kernpruefung;

/**
 * Schnittstelle zwischen dem aufrufenden System und einer Kernpruefung.
 */
public interface Kernpruefung {

    /**
     * Prueft eine Datenstruktur.
     *
     * @param datenstruktur zu pruefende Datenstruktur
     * @param vorlaufsatz Vorlaufsatz bzw. Verfahrensmerkmal
     * @return Ergebnis der Pruefung
     */
    Rueckgabe pruefe(String datenstruktur, String vorlaufsatz);
}
