package com.draralio.testengine.smartexecution.model;

import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;

/**
 * Why an element could not be resolved, as a verdict class, the failure code to report and a detail text.
 */
public record AnalyzerVerdict(AnalyzerVerdictClass verdictClass, SmartExecutionFailureCode code,
                              String detail) {

    private static final String NOT_CONSULTED =
            "the element could not be found by any recorded or alternative locator";
    private static final String OFF_SCREEN =
            "the page is not the screen this step was recorded against";
    private static final String NOT_PRESENT =
            "the screen is the right one, but the element is not on it";
    private static final String WRONG_SIDE =
            "the locator addresses web content, and the session is in the native context "
                    + "rather than the app's webview";
    private static final String NO_WEBVIEW =
            "the locator addresses web content, and the application exposed no webview to look inside";

    /**
     * The detail text may be null; the family and the code are required.
     */
    public AnalyzerVerdict {
        if (verdictClass == null || code == null) {
            throw new IllegalArgumentException("A verdict needs both a family and a code to report");
        }
    }

    public static AnalyzerVerdict locatorLevel() {
        return new AnalyzerVerdict(AnalyzerVerdictClass.LOCATOR_LEVEL,
                SmartExecutionFailureCode.ELEMENT_NOT_FOUND, NOT_CONSULTED);
    }

    public static AnalyzerVerdict wrongScreen() {
        return new AnalyzerVerdict(AnalyzerVerdictClass.WRONG_SCREEN,
                SmartExecutionFailureCode.WRONG_SCREEN, OFF_SCREEN);
    }

    public static AnalyzerVerdict absent() {
        return new AnalyzerVerdict(AnalyzerVerdictClass.ABSENT,
                SmartExecutionFailureCode.ABSENT, NOT_PRESENT);
    }

    /**
     * Grouped with WRONG_SCREEN, so isSamePage is false and backups are refused, even though the
     * page itself may be the right one.
     */
    public static AnalyzerVerdict wrongContext() {
        return new AnalyzerVerdict(AnalyzerVerdictClass.WRONG_SCREEN,
                SmartExecutionFailureCode.WRONG_CONTEXT, WRONG_SIDE);
    }

    /**
     * Falls in the ABSENT family, so backup locators are not tried.
     */
    public static AnalyzerVerdict webviewNotAttached() {
        return new AnalyzerVerdict(AnalyzerVerdictClass.ABSENT,
                SmartExecutionFailureCode.WEBVIEW_NOT_ATTACHED, NO_WEBVIEW);
    }

    /**
     * A device-level failure, reported under its own code.
     */
    public static AnalyzerVerdict deviceLevel(SmartExecutionFailureCode code, String detail) {
        // SYSTEMIC never permits backups, whatever code is passed in.
        return new AnalyzerVerdict(AnalyzerVerdictClass.SYSTEMIC, code, detail);
    }

    /**
     * Whether backup locators may be tried after this verdict.
     */
    public boolean permitsBackups() {
        return verdictClass.isBackupsPermitted();
    }

    /**
     * True unless the verdict says the screen is the wrong one.
     */
    public boolean isSamePage() {
        return verdictClass != AnalyzerVerdictClass.WRONG_SCREEN;
    }

    /**
     * True when the failure is at the locator level.
     */
    public boolean isFixable() {
        // Equal to permitsBackups for now, since LOCATOR_LEVEL is the only family with backups
        // enabled.
        return verdictClass == AnalyzerVerdictClass.LOCATOR_LEVEL;
    }
}
