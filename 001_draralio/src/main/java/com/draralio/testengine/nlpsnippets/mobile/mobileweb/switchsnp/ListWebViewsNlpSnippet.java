/*
 * Exposes the WebView-context listing step under this name and adds no behavior of its own.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.switchsnp;

public class ListWebViewsNlpSnippet extends MobileWebNativeListWebViewsNlpSnippet {
}
