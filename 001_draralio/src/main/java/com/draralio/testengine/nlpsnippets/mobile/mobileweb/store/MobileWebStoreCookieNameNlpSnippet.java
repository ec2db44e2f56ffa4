package com.draralio.testengine.nlpsnippets.mobile.mobileweb.store;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic.MobileWebGetAllCookieNamesNlpSnippet;

/**
 * The cookie-names store step under this name.
 */
public class MobileWebStoreCookieNameNlpSnippet extends MobileWebGetAllCookieNamesNlpSnippet {
}
