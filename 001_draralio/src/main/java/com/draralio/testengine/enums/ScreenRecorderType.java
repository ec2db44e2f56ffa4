/*
 * Five plain constants naming screen recorder kinds, without fields or methods.
 */
package com.draralio.testengine.enums;

public enum ScreenRecorderType {
   FFMPEG,
   CDP_SCREENCAST,
   BIDI_SCREENCAST,
   APPIUM,
   MJPEG
}
