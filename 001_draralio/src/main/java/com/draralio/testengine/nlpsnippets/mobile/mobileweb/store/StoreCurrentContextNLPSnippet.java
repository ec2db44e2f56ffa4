/*
 * Reads the driver's current context and saves it under the name given as test data, both in the
 * runtime data provider and in the step's result metadata, then reports success.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.store;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

public class StoreCurrentContextNLPSnippet extends DriverNlpSnippet {

    private static final String SUCCESS_MESSAGE = "Successfully saved current Context in a run time variable.";
    String currentContext = null;
    @Override
    protected void execute() throws Exception {

        currentContext = getCurrentContext();

        // The test data holds the variable name, not the stored value.
        String runTimeVarValue = getTestData();
        runtimeDataProvider.storeRuntimeVariable(runTimeVarValue, currentContext);
        resultMetadata.put(runTimeVarValue, currentContext);
        setSuccessMessage(String.format(SUCCESS_MESSAGE, currentContext, runTimeVarValue));
    }
}
