package com.draralio.testengine.nlpsnippets.mobile.mobileweb.select;

// Alias of WebSelectOptionByValueNlpSnippet
public class SelectOptionByValueNlpSnippet extends WebSelectOptionByValueNlpSnippet {
}
