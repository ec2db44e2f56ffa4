package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "PRESS THE MAINFRAME EMULATOR PA KEY ..." → {@code SendKey("@A@<n>")}. The PA key number is
 * sent behind the {@code @A@} mnemonic prefix and is not validated here.
 */
public class MfPressPAKeyNlpSnippet extends MainframeActionSnippet {

    @Override protected String getMethodName() { return "SendKey"; }

    @Override protected List<String> getArgumentDataTypes() { return List.of("string"); }

    @Override
    protected List<String> extractArgumentValues() {
        // Surrounding whitespace is trimmed so "2 " becomes "@A@2"; the number itself is not range
        // checked.
        return List.of("@A@" + getTestData().trim());
    }
}
