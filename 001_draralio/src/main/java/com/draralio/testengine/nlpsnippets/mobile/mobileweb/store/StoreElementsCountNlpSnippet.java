package com.draralio.testengine.nlpsnippets.mobile.mobileweb.store;

// alias of MobileWebStoreElementsCountNlpSnippet
public class StoreElementsCountNlpSnippet extends MobileWebStoreElementsCountNlpSnippet {
}
