/*
 * Reuses MobileWebCloseWindowAtIndexNlpSnippet as is, under this class name.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class CloseWindowUsingIndexNlpSnippet extends MobileWebCloseWindowAtIndexNlpSnippet {
}
