/*
 * Inherits all behavior from MobileWebDeleteAllCookiesNlpSnippet without change.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class DeleteAllCookiesNlpSnippet extends MobileWebDeleteAllCookiesNlpSnippet {
}
