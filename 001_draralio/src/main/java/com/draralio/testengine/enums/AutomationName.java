/*
 * Maps four automation engine names to the exact strings they carry, with a reverse lookup by
 * string.
 */
package com.draralio.testengine.enums;

public enum AutomationName {
    UIAUTOMAOR2("UiAutomator2"),
    XCUITEST("XCUITest"),
    GECKO("Gecko"),
    FLUTTER_INTEGRATION("FlutterIntegration");


    private final String value;

    AutomationName(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Linear, case-sensitive scan; e.g. "XCUITest" returns XCUITEST, but "xcuitest" or null throws
     * IllegalArgumentException.
     */
    public static AutomationName fromValue(String value) {
        for (AutomationName automationName : AutomationName.values()) {
            if (automationName.getValue().equals(value)) {
                return automationName;
            }
        }
        throw new IllegalArgumentException(value + " is not a valid AutomationName");
    }
}
