package kernpruefung;

/**
 * Ergebnis einer Kernpruefung: Returncode und Meldungen.
 */
public interface Rueckgabe {

    int getReturncode();

    String[] getRueckgabeMeldungen();
}
