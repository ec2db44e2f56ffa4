/*
 * Adds nothing to PressBackSpaceSnippet and is used as the native backspace child.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.presskey;

public class PressBackSpaceKeyNlpSnippet extends PressBackSpaceSnippet {
}
