/*
 * Inherits MobileWebOpenNewTabNlpSnippet as is, adding no members.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class NewTabNlpSnippet extends MobileWebOpenNewTabNlpSnippet {
}
