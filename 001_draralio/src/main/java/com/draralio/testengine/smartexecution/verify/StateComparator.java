package com.draralio.testengine.smartexecution.verify;

import com.draralio.testengine.smartexecution.model.ReadBackResult;
import com.draralio.testengine.smartexecution.model.ResolvedTestData;

/**
 * Compares what a field holds with what was meant to go into it.
 */
public interface StateComparator {

    /**
     * Observed is expected to be non-null; the verification service passes an empty string in
     * place of null.
     */
    ReadBackResult compare(ResolvedTestData intended, String observed);
}
