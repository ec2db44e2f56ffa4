package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

/**
 * "STORE THE MAINFRAME VALUE AT THE CURSOR IN ..." →
 * {@code Input:GetText() → store}.
 */
public class MfStoreValueNlpSnippet extends MainframeStoreSnippet {

    @Override protected String getClassName() { return "Input"; }

    /**
     * Reads the text of the field under the cursor, with no arguments.
     */
    @Override protected String getMethodName() { return "GetText"; }
}
