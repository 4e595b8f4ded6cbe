/*
 * Immutable result of one check: it keeps the Returncodes constant, so getReturncode yields its
 * int code, and copies the message list into an array once, so getRueckgabeMeldungen returns that
 * same array on every call.
 */
package de.weltedex.gb0500.kernpruefung.basic.aufruf.impl;

import de.weltedex.gb0500.kernpruefung.basic.aufruf.enums.impl.Returncodes;

import java.util.List;

import kernpruefung.Rueckgabe;

/**
 * Rueckgabe mit Returncode und Meldungen; eine null-Liste ergibt keine Meldungen.
 */
public class RueckgabeImpl implements Rueckgabe {

    private final Returncodes returncode;

    private final String[] rueckgabeMeldungen;

    public RueckgabeImpl(final Returncodes returncode, final List<String> rueckgabeMeldungen) {
        this.returncode = returncode;
        // toArray with a zero-length array allocates one of the list's size, so three messages
        // give an array of length 3 and null gives length 0.
        this.rueckgabeMeldungen = rueckgabeMeldungen == null ? new String[0] : rueckgabeMeldungen.toArray(new String[0]);
    }

    @Override
    public int getReturncode() {
        return returncode.getReturncode();
    }

    @Override
    public String[] getRueckgabeMeldungen() {
        return rueckgabeMeldungen;
    }
}
