import de.weltedex.gb0500.kernpruefung.basic.aufruf.enums.impl.Returncodes;
import de.weltedex.gb0500.kernpruefung.krips.impl.Krips;

import java.nio.file.Files;
import java.nio.file.Path;

import kernpruefung.Rueckgabe;

/**
 * Beispiel eines Aufrufers: prueft die Datei aus dem ersten Argument mit dem Vorlaufsatz aus dem
 * zweiten und gibt den Returncode und jede Meldung aus.
 */
public class Beispiel {

    public static void main(final String[] args) throws Exception {
        final Rueckgabe rueckgabe = new Krips().pruefe(Files.readString(Path.of(args[0])), args[1]);
        for (Returncodes returncode : Returncodes.values()) {
            if (returncode.getReturncode() == rueckgabe.getReturncode()) {
                System.out.println(returncode);
            }
        }
        for (String meldung : rueckgabe.getRueckgabeMeldungen()) {
            System.out.println(meldung);
        }
    }
}
