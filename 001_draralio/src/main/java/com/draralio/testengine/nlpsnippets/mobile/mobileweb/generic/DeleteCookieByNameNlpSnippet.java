/*
 * Adds no members to MobileWebDeleteCookieByNameNlpSnippet, its parent.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class DeleteCookieByNameNlpSnippet extends MobileWebDeleteCookieByNameNlpSnippet {
}
