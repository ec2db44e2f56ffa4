/*
 * Waits until the field found by the label in test-data1 is no longer empty. It uses Label's
 * WaitForFieldNotEmptyByLabel with the step timeout as the int argument.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

public class MfWaitForFieldNotEmptyNlpSnippet extends MainframeActionSnippet {

    @Override
    protected String getClassName() {
        return "Label";
    }

    @Override
    protected String getMethodName() {
        return "WaitForFieldNotEmptyByLabel";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("string", "int");
    }

    @Override
    protected List<String> extractArgumentValues() {
        // The label comes first and the timeout second, matching the "string", "int" types.
        return List.of(getTestData("test-data1"), String.valueOf(getTimeout().intValue()));
    }
}
