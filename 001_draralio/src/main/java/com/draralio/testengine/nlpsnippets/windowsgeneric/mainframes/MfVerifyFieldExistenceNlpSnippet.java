/*
 * Maps an exists or does-not-exist phrase in test-data2 onto a Label check. The label in
 * test-data1 is passed as the single string argument.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

public class MfVerifyFieldExistenceNlpSnippet extends MainframeActionSnippet {

    @Override
    protected String getClassName() {
        return "Label";
    }

    @Override
    protected String getMethodName() {
        // Only the condition phrase lives in test-data2. It is trimmed before matching but
        // reported untrimmed in the exception.
        return switch (getTestData("test-data2").trim()) {
            case "exists" -> "VerifyFieldExistsByLabel";
            case "does not exist" -> "VerifyFieldNotExistsByLabel";
            default -> throw new IllegalArgumentException("Unsupported existence: " + getTestData("test-data2"));
        };
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("string");
    }

    @Override
    protected List<String> extractArgumentValues() {
        // One value, paired with the single "string" type declared above.
        return List.of(getTestData("test-data1"));
    }
}
