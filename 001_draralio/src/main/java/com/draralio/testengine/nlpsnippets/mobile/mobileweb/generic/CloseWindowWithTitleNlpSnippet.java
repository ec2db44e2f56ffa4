/*
 * Extends MobileWebCloseWindowWithTitleNlpSnippet and overrides nothing.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class CloseWindowWithTitleNlpSnippet extends MobileWebCloseWindowWithTitleNlpSnippet {
}
