/*
 * Makes the web runtime-variable store step available under the rest package unchanged.
 */
package com.draralio.testengine.nlpsnippets.rest.store;

public class StoreRuntimeVariableNlpSnippet extends com.draralio.testengine.nlpsnippets.web.store.StoreRuntimeVariableNlpSnippet {
}
