package com.draralio.testengine.nlpsnippets.mobile.mobileweb.store;

// alias of MobileWebStoreElementAttributeNlpSnippet
public class StoreAttributeNlpSnippet extends MobileWebStoreElementAttributeNlpSnippet {
}
