/*
 * Inherits MobileWebGetAllCookiesNlpSnippet unchanged, under this class name.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class GetAllCookiesNlpSnippet extends MobileWebGetAllCookiesNlpSnippet {
}
