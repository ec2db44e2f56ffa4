/*
 * A checked exception pairing a description with its underlying Throwable cause.
 */
package com.draralio.testengine.exceptions;

public class ZipFailedException extends Exception {

    public ZipFailedException(String description, Throwable e) {
        super(description, e);
    }
}
