package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

/**
 * "PLACE THE CURSOR ON THE MAINFRAME FIELD ..." → {@code Generic:Click("...")}.
 */
public class MfPlaceCursorNlpSnippet extends MainframeActionSnippet {

    @Override protected String getClassName() { return "Generic"; }

    /**
     * No arguments are overridden here, so the field target comes from whatever the base snippet
     * supplies.
     */
    @Override protected String getMethodName() { return "Click"; }
}
