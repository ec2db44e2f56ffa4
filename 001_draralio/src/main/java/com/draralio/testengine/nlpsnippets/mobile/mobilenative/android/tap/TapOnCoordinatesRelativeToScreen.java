/*
 * Empty subclass; the fully qualified parent has the same simple name.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.tap;

public class TapOnCoordinatesRelativeToScreen
    extends com.draralio.testengine.nlpsnippets.mobile.mobilenative.tap.TapOnCoordinatesRelativeToScreen {
}
