package com.draralio.testengine.nlpsnippets.mobile.mobileweb.select;

// Alias of WebSelectOptionByIndexNlpSnippet
public class SelectOptionByIndexNlpSnippet extends WebSelectOptionByIndexNlpSnippet {
}
