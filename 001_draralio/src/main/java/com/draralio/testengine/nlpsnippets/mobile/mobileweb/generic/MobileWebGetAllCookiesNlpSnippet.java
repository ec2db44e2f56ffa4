package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.store.MobileWebStoreAllCookiesNlpSnippet;

/**
 * The store-all-cookies step under this name.
 */
public class MobileWebGetAllCookiesNlpSnippet extends MobileWebStoreAllCookiesNlpSnippet {
}
