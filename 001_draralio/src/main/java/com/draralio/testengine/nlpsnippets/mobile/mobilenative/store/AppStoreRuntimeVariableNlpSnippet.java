package com.draralio.testengine.nlpsnippets.mobile.mobilenative.store;

import com.draralio.testengine.nlpsnippets.web.store.StoreRuntimeVariableNlpSnippet;

/**
 * The store-runtime-variable step under its mobile name; storing needs no device.
 */
public class AppStoreRuntimeVariableNlpSnippet extends StoreRuntimeVariableNlpSnippet {
}
