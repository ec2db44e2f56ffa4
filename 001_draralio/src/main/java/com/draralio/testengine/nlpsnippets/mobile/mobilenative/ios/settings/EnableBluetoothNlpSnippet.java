/*
 * Turns Bluetooth on through the Settings app: open it, go to the Bluetooth entry, set its switch
 * on, then return to the parent app, passing along the success message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.settings;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class EnableBluetoothNlpSnippet extends SettingsAppNLPSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully enabled Bluetooth settings.";
    private static final String SETTING_NAME = "Bluetooth";

    @Override
    protected void execute() throws Exception {
        activateSettingsApp();
        navigateToSettingByName(SETTING_NAME);
        setSwitchState(SETTING_NAME, true);
        setSuccessMessage(SUCCESS_MESSAGE);
        returnToParentApp(SUCCESS_MESSAGE);
    }
}
