/*
 * Runs MobileWebDeleteCookiesLocalStorageNlpSnippet's behavior unchanged under this class name.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class DeleteLocalStorageNlpSnippet extends MobileWebDeleteCookiesLocalStorageNlpSnippet {
}
