package com.draralio.testengine.smartexecution.model;

/**
 * The step actions that can run the smart way; the key is the verb phrase failure reports use
 * ("Could not click on the element ...").
 */
public enum SmartAction {
    CLICK("click"),
    ENTER_TEST_DATA("enter the test data"),
    MOBILE_TAP("tap"),
    MOBILE_ENTER("enter the test data");

    private final String key;

    SmartAction(String key) {
        this.key = key;
    }

    public String key() {
        return key;
    }
}
