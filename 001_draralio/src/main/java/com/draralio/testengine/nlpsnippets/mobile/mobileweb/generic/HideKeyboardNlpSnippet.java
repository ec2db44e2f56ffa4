/*
 * Adds no behavior to MobileWebHideSnippet, which it extends.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class HideKeyboardNlpSnippet extends MobileWebHideSnippet {
}
