package com.draralio.testengine.nlpsnippets.mobile.mobileweb.store;

// alias of MobileWebStoreCurrentURLNlpSnippet
public class StoreCurrentURLNlpSnippet extends MobileWebStoreCurrentURLNlpSnippet {
}
