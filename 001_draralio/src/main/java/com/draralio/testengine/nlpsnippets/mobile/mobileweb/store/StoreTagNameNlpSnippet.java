package com.draralio.testengine.nlpsnippets.mobile.mobileweb.store;

// alias of WebStoreTagNameNlpSnippet
public class StoreTagNameNlpSnippet extends WebStoreTagNameNlpSnippet {
}
