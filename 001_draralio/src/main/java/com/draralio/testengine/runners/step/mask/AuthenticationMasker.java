/*
 * Per-type contract: mask returns nothing, so implementations change the passed result object
 * itself.
 */
package com.draralio.testengine.runners.step.mask;

public interface AuthenticationMasker<T> {
    public void mask(T dto);
}
