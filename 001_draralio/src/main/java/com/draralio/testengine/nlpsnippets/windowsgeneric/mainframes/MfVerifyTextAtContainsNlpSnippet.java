/*
 * Checks that the text at a screen position contains a value. It passes three ints and a string
 * built from four test-data slots in a reordered sequence.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

public class MfVerifyTextAtContainsNlpSnippet extends MainframeActionSnippet {

    @Override
    protected String getMethodName() {
        return "VerifyTextAtContains";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("int", "int", "int", "string");
    }

    @Override
    protected List<String> extractArgumentValues() {
        // test-data2 and test-data3 lead, test-data1 is the third int and test-data4 the string.
        // For example, slots "5","10","20","ABC" give "10","20","5","ABC".
        return List.of(
                getTestData("test-data2"),
                getTestData("test-data3"),
                getTestData("test-data1"),
                getTestData("test-data4")
        );
    }
}
