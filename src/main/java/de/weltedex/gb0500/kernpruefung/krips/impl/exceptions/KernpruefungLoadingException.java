/*
 * Checked exception for failures while creating check instances, carrying a message and the cause.
 */
package de.weltedex.gb0500.kernpruefung.krips.impl.exceptions;

/**
 * Fehler beim Laden der Kernpruefungen.
 */
public class KernpruefungLoadingException extends Exception {

    private static final long serialVersionUID = 1L;

    public KernpruefungLoadingException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
