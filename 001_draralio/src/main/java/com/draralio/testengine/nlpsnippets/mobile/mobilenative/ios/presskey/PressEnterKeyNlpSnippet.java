/*
 * Adds nothing to PressEnterSnippet and is used as the native enter child.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.presskey;

public class PressEnterKeyNlpSnippet extends PressEnterSnippet {
}
