package com.draralio.testengine.nlpsnippets.mobile.mobileweb.store;

// alias of MobileWebStoreValueNlpSnippet
public class StoreValueNlpSnippet extends MobileWebStoreValueNlpSnippet {
}
