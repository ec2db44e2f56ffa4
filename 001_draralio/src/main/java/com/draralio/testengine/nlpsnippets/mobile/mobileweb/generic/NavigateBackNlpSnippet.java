/*
 * Inherits the common NavigateBackNlpSnippet unchanged, under this package's name.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class NavigateBackNlpSnippet extends com.draralio.testengine.nlpsnippets.common.NavigateBackNlpSnippet {
}
