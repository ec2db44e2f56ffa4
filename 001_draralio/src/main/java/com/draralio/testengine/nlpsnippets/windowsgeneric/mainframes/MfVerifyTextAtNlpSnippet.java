/*
 * Checks the text at a screen position, passing test-data1 and test-data2 as ints and test-data3
 * as the string.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

public class MfVerifyTextAtNlpSnippet extends MainframeActionSnippet {

    @Override
    protected String getMethodName() {
        return "VerifyTextAt";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("int", "int", "string");
    }

    @Override
    protected List<String> extractArgumentValues() {
        // Values are listed in slot order, unlike the Contains variant, which reorders them.
        return List.of(getTestData("test-data1"), getTestData("test-data2"), getTestData("test-data3"));
    }
}
