/*
 * Uses the shared mobile native tap-on-coordinates step for iOS without changes.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.coordinates;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.tap.MobileNativeTapCoordinatesSnippet;

public class TapOnCoordinatesNlpSnippetMobile extends MobileNativeTapCoordinatesSnippet {
}
