/*
 * Inherits the common LongPressRelativeCoordinatesNlpSnippet unchanged and exposes it under the
 * Android press package.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.press;

public class LongPressRelativeCoordinatesNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.common.LongPressRelativeCoordinatesNlpSnippet{
}
