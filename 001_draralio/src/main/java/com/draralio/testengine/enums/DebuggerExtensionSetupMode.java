package com.draralio.testengine.enums;

/**
 * How the debugger extension is set up.
 */
public enum DebuggerExtensionSetupMode {
    /**
     * Constant names are the only identifiers; renaming one changes any stored value.
     */
    AUTOMATIC,

    MANAGED_PROFILE,

    USER_PROFILE
}
