/*
 * Exposes the shared relative-to-screen coordinate tap in the iOS tap package.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.tap;

public class TapOnCoordinatesRelativeToScreen
    extends com.draralio.testengine.nlpsnippets.mobile.mobilenative.tap.TapOnCoordinatesRelativeToScreen {
}
