package com.draralio.testengine.nlpsnippets.mobile.mobileweb.store;

// alias of MobileWebStoreAllCookiesNlpSnippet
public class StoreAllCookiesNlpSnippet extends MobileWebStoreAllCookiesNlpSnippet {
}
