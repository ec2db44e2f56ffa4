package com.draralio.testengine.nlpsnippets.mobile.mobileweb.store;

// alias of MobileWebStoreTitleNlpSnippet
public class StoreTitleNlpSnippet extends MobileWebStoreTitleNlpSnippet {
}
