/*
 * Extends the common NavigateForwardNlpSnippet and overrides nothing.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class NavigateForwardNlpSnippet
    extends com.draralio.testengine.nlpsnippets.common.NavigateForwardNlpSnippet {
}
