package com.draralio.testengine.nlpsnippets.mobile.mobileweb.store;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic.MobileWebGetValueOfCookieUsingTestDataNlpSnippet;

/**
 * The cookie-value store step under this name.
 */
public class MobileWebStoreCookieValueNlpSnippet extends MobileWebGetValueOfCookieUsingTestDataNlpSnippet {
}
