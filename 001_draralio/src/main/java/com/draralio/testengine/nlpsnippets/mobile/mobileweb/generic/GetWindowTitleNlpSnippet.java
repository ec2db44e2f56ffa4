/*
 * Extends MobileWebGetWindowTitleNlpSnippet and overrides nothing.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class GetWindowTitleNlpSnippet extends MobileWebGetWindowTitleNlpSnippet {
}
