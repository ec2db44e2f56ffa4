/*
 * Adds no behavior to MobileWebCloseCurrentWindowNlpSnippet, which it extends.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class CloseCurrentWindowNlpSnippet extends MobileWebCloseCurrentWindowNlpSnippet {
}
