/*
 * Inherits everything from the common-package class of the same name unchanged.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.presskey;

public class LongPressRelativeCoordinatesNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.common.LongPressRelativeCoordinatesNlpSnippet {
}
