/*
 * Adds nothing to MobileWebGetAllCookieNamesNlpSnippet, whose behavior it inherits.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class GetAllCookieNamesNlpSnippet extends MobileWebGetAllCookieNamesNlpSnippet {
}
