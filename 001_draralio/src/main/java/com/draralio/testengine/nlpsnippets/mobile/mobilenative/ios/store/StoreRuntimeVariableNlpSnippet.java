/*
 * Adds no behaviour of its own; it inherits everything from AppStoreRuntimeVariableNlpSnippet in
 * this iOS package.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.store;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.store.AppStoreRuntimeVariableNlpSnippet;

public class StoreRuntimeVariableNlpSnippet extends AppStoreRuntimeVariableNlpSnippet {

}
