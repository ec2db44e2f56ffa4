package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.store.MobileWebStoreTitleNlpSnippet;

/**
 * The store-title step under this name.
 */
public class MobileWebGetWindowTitleNlpSnippet extends MobileWebStoreTitleNlpSnippet {
}
