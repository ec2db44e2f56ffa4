/*
 * Reads the driver's current context and saves it as a runtime variable named by the step's test
 * data. The same name and value pair is also put into the result metadata.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.store;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;

public class StoreCurrentContextNLPSnippet extends ElementNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully saved current Context in a run time variable.";
    String currentContext = null;
    @Override
    protected void execute() throws Exception {
        currentContext = getCurrentContext();
        String runTimeVarValue = getTestData();
        // The test data is the variable name and the context string is its value.
        runtimeDataProvider.storeRuntimeVariable(runTimeVarValue, currentContext);
        resultMetadata.put(runTimeVarValue, currentContext);
        setSuccessMessage(String.format(SUCCESS_MESSAGE,
                currentContext, runTimeVarValue));
    }
}
