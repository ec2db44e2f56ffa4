/*
 * Gives the shared go-home snippet an iOS implementation that presses the hardware home button
 * through the mobile: pressButton script.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.generic;

import com.google.common.collect.ImmutableMap;

public class GoToHomeScreenNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.mobilenative.generic.GoToHomeScreenNlpSnippet {

    @Override
    public void pressHome() {
        getDriver().executeScript("mobile: pressButton", ImmutableMap.of("name","home"));
    }
}
