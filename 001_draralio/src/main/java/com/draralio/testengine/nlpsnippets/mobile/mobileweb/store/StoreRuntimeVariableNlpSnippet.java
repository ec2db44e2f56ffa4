package com.draralio.testengine.nlpsnippets.mobile.mobileweb.store;

// alias of MobileWebStoreRuntimeVariableNlpSnippet
public class StoreRuntimeVariableNlpSnippet extends MobileWebStoreRuntimeVariableNlpSnippet {
}
