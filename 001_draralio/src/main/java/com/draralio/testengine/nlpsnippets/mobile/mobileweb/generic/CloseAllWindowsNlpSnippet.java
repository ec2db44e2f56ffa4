/*
 * Extends MobileWebCloseAllWindowsNlpSnippet without overriding anything.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class CloseAllWindowsNlpSnippet extends MobileWebCloseAllWindowsNlpSnippet {
}
