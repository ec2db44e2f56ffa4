package com.draralio.testengine.nlpsnippets.mobile.mobileweb.store;

// alias of MobileWebStoreCookieNameNlpSnippet
public class StoreCookieNameNlpSnippet extends MobileWebStoreCookieNameNlpSnippet {
}
