/*
 * Makes the web test-data proxy store step available under rest unchanged.
 */
package com.draralio.testengine.nlpsnippets.rest.store;

public class StoreTestDataProxyNlpSnippet extends com.draralio.testengine.nlpsnippets.web.store.StoreTestDataProxyNlpSnippet {
}
