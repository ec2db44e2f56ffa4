package com.draralio.testengine.nlpsnippets.mobile.mobileweb.store;

// alias of MobileWebStoreCookieValueNlpSnippet
public class StoreCookieValueNlpSnippet extends MobileWebStoreCookieValueNlpSnippet {
}
