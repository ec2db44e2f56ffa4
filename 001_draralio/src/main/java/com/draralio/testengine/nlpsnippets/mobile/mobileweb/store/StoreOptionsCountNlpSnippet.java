package com.draralio.testengine.nlpsnippets.mobile.mobileweb.store;

// alias of MobileWebStoreOptionsCountNlpSnippet
public class StoreOptionsCountNlpSnippet extends MobileWebStoreOptionsCountNlpSnippet {
}
