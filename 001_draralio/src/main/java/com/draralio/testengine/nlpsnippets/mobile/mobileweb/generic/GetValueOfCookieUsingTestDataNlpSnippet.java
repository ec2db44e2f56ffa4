/*
 * Inherits MobileWebGetValueOfCookieUsingTestDataNlpSnippet as is, with no members.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class GetValueOfCookieUsingTestDataNlpSnippet extends MobileWebGetValueOfCookieUsingTestDataNlpSnippet {
}
