/*
 * Uses the common double-click-on-relative-coordinates step for iOS without changes.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.click;

public class DoubleClickOnRelativeCoordinatesNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.common.DoubleClickOnRelativeCoordinatesNlpSnippet {

}
