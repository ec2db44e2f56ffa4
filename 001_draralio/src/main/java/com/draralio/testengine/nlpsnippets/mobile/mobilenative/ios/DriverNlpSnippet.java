/*
 * iOS-package subclass of the mobile-native driver snippet, adding no members.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios;

public abstract class DriverNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet {
}
