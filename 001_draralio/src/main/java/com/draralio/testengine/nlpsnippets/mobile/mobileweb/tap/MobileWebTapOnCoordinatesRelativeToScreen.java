package com.draralio.testengine.nlpsnippets.mobile.mobileweb.tap;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.tap.TapOnCoordinatesRelativeToScreen;

/**
 * The native tap-on-relative-coordinates step for mobile web sessions.
 */
public class MobileWebTapOnCoordinatesRelativeToScreen extends TapOnCoordinatesRelativeToScreen {
}
