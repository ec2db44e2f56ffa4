/*
 * Shares MobileWebGetSelectedOptionsFromListNlpSnippet's behavior unchanged, like
 * GetSelectedOptionsFromListNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class GetTheSelectedOptionsFromListSnippet extends MobileWebGetSelectedOptionsFromListNlpSnippet {
}
