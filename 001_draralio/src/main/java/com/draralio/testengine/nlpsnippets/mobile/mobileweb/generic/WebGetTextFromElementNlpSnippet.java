package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.store.WebStoreTextNlpSnippet;

/**
 * The store-element-text step under this name.
 */
public class WebGetTextFromElementNlpSnippet extends WebStoreTextNlpSnippet {
}
