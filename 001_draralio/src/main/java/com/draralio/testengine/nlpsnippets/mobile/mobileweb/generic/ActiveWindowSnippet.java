/*
 * Reuses MobileWebCloseAllWindowsExceptCurrentOneNlpSnippet unchanged, under this class name.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class ActiveWindowSnippet extends MobileWebCloseAllWindowsExceptCurrentOneNlpSnippet {
}
