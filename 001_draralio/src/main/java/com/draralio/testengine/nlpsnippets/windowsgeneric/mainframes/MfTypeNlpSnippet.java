package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "TYPE ... INTO THE MAINFRAME INPUT FIELD" / "ENTERS ... IN THE MAINFRAME FIELD" →
 * {@code Input:Type("...")}.
 */
public class MfTypeNlpSnippet extends MainframeActionSnippet {

    @Override protected String getClassName() { return "Input"; }

    @Override protected String getMethodName() { return "Type"; }

    /**
     * One string argument typed into the current input field.
     */
    @Override protected List<String> getArgumentDataTypes() { return List.of("string"); }

    @Override
    protected List<String> extractArgumentValues() {
        return List.of(getTestData());
    }
}
