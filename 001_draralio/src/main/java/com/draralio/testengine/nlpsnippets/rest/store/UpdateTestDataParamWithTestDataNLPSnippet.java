/*
 * Reuses the web test-data parameter update step under the rest package unchanged.
 */
package com.draralio.testengine.nlpsnippets.rest.store;

public class UpdateTestDataParamWithTestDataNLPSnippet extends com.draralio.testengine.nlpsnippets.web.store.UpdateTestDataParamWithTestDataNLPSnippet {
}
