/*
 * Runs the inherited UFT method call, then stores the string form of the returned value as a
 * runtime variable named by the step's test data, and also records it in the result metadata.
 */
package com.draralio.testengine.nlpsnippets.uftwindows;

public class StoreUFTActionSnippet extends UftProxySnippet {
    private static final String SUCCESS_MESSAGE = "Stored value %s in %s";
    public StoreUFTActionSnippet() {
        super();
    }

    @Override
    public void execute() throws Exception {
        super.execute();
        final String data = "test-data";
        String varName = getTestData(data);
        // A null return value makes toString throw NullPointerException.
        runtimeDataProvider.storeRuntimeVariable(varName, snippetReturnValue.toString());
        resultMetadata.put(varName, snippetReturnValue);
        setSuccessMessage(String.format(SUCCESS_MESSAGE, snippetReturnValue, varName));
    }
}
