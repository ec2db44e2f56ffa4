/*
 * Declares no members; reuses the common mobile LongPressRelativeCoordinatesNlpSnippet of the same
 * simple name.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.press;

public class LongPressRelativeCoordinatesNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.common.LongPressRelativeCoordinatesNlpSnippet {
}
