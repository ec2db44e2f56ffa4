/*
 * Inherits the image-located long press from the ocr LongPressSnippet without change.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.press.ocr;

public class MobileNativeLongPressNlpSnippet extends LongPressSnippet {
}
