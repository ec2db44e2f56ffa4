package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import lombok.extern.log4j.Log4j2;

/**
 * Base for the "store value" Mainframe snippets: run the class/method and store the
 * returned output into a runtime variable and the step's result metadata.
 */
@Log4j2
public abstract class MainframeStoreSnippet extends MainframeActionSnippet {

    private static final String SUCCESS_MESSAGE =
            "Successfully saved value into runtime variable.<br><b>%s=%s</b>";

    /** Test-data key of the target-variable-name input; subclasses may override. */
    protected String storeVariableKey() {
        return "test-data";
    }

    @Override
    protected void execute() throws Exception {
        // Output is read only after executeAndAssert succeeds, so a failed action stores nothing.
        String value = executeAndAssert().getOutput();
        String variableName = getTestData(storeVariableKey());
        runtimeDataProvider.storeRuntimeVariable(variableName, value);
        // The variable name itself becomes the metadata key, so it overwrites any earlier entry
        // with that name.
        resultMetadata.put(variableName, value);
        setSuccessMessage(String.format(SUCCESS_MESSAGE, variableName, value));
    }
}
