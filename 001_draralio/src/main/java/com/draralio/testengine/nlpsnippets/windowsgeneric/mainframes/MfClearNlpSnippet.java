package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

/**
 * "CLEAR THE MAINFRAME INPUT FIELD AT THE CURSOR" / "EMPTIES THE FIELD" → {@code Input:Clear()}.
 */
public class MfClearNlpSnippet extends MainframeActionSnippet {

    @Override protected String getClassName() { return "Input"; }

    /**
     * No arguments are passed; the field under the current cursor is cleared.
     */
    @Override protected String getMethodName() { return "Clear"; }
}
