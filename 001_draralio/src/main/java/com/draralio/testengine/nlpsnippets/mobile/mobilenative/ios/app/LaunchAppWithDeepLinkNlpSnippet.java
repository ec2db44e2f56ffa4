/*
 * Gives the inherited deep-link launch step its iOS parts: the app id read from the
 * appium:bundleId capability, the error text for a missing id, and a "mobile: deepLink" script
 * call.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.app;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.app.LaunchAppWithDeepLinkSnippet;

import java.util.Map;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class LaunchAppWithDeepLinkNlpSnippet extends LaunchAppWithDeepLinkSnippet {

    @Override
    protected String getAppIdentifier() {
        Object bundleId = getDriver().getCapabilities().getCapability("appium:bundleId");
        // Returns null when the capability is unset and its string form otherwise.
        return (bundleId != null) ? bundleId.toString() : null;
    }

    @Override
    protected String getAppIdentifierErrorMessage() {
        return "bundleId is null... Cannot launch App";
    }

    @Override
    protected void executeDeepLink(String deepLinkUrl, String appIdentifier) {
        // The script takes one argument, a map of url and bundleId, and Map.of throws
        // NullPointerException if either value is null.
        getDriver().executeScript("mobile: deepLink", new Object[]{Map.of("url", deepLinkUrl, "bundleId", appIdentifier)});
    }
}
