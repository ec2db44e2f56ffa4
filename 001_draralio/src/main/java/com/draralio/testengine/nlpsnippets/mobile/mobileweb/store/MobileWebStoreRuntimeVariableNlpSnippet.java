package com.draralio.testengine.nlpsnippets.mobile.mobileweb.store;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.store.AppStoreRuntimeVariableNlpSnippet;

/**
 * The mobile store-runtime-variable step under this name.
 */
public class MobileWebStoreRuntimeVariableNlpSnippet extends AppStoreRuntimeVariableNlpSnippet {
}
