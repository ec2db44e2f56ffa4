/*
 * Adds nothing to MobileWebTapOnCoordinatesRelativeToScreen and inherits all of its behavior.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.tap;

public class TapOnCoordinatesRelativeToScreen extends MobileWebTapOnCoordinatesRelativeToScreen {
}
