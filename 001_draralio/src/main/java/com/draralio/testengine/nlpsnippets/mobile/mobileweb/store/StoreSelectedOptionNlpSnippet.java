package com.draralio.testengine.nlpsnippets.mobile.mobileweb.store;

// alias of WebStoreSelectedOptionNlpSnippet
public class StoreSelectedOptionNlpSnippet extends WebStoreSelectedOptionNlpSnippet {
}
