package com.draralio.testengine.nlpsnippets.windowsgeneric.tree;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedVerifySnippet;
import com.draralio.testengine.utilities.StepAssert;

import java.util.List;

/**
 * Assert that a tree node exists at the given path. Fails the step if the
 * path does not resolve to a node.
 */
public class VerifyNodeExistsNlpSnippet extends WindowsAdvancedVerifySnippet {

    @Override
    protected String getMethodName() {
        return "NodeExistsByPath";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("string");
    }

    @Override
    protected List<String> extractArgumentValues() {
        return List.of(getTestData("test-data1"));
    }

    @Override
    protected void verifyOutput(String output) {
        // Any output other than exactly "true" fails the step, including null, "True" or
        // surrounding whitespace.
        StepAssert.assertThat("true".equals(output),
            "Tree node not found for path \"" + getTestData("test-data1") + "\"");
        // Only reached when the assertion above passed.
        setSuccessMessage("Tree node exists.");
    }
}
