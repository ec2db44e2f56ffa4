package com.draralio.testengine.nlpsnippets.mobile.mobileweb.store;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic.MobileWebGetOptionsCountFromListNlpSnippet;

/**
 * The options-count store step under this name.
 */
public class MobileWebStoreOptionsCountNlpSnippet extends MobileWebGetOptionsCountFromListNlpSnippet {
}
