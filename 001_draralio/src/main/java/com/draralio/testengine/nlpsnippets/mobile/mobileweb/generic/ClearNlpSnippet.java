/*
 * Inherits MobileWebClearDataNlpSnippet unchanged and adds no members.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class ClearNlpSnippet extends MobileWebClearDataNlpSnippet {
}
