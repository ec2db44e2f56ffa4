/*
 * Reuses MobileWebGetWindowsCountNlpSnippet unchanged under this class name.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class GetWindowsNlpSnippet extends MobileWebGetWindowsCountNlpSnippet {
}
