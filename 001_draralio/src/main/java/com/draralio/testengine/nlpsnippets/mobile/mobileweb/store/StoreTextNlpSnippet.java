package com.draralio.testengine.nlpsnippets.mobile.mobileweb.store;

// alias of WebStoreTextNlpSnippet
public class StoreTextNlpSnippet extends WebStoreTextNlpSnippet {
}
