/*
 * Adds nothing to MobileWebReLoadCurrentPageNlpSnippet; TapButtonInBrowserProxyNlpSnippet runs it
 * for "Refresh".
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class ReLoadCurrentPageNlpSnippet extends MobileWebReLoadCurrentPageNlpSnippet {
}
