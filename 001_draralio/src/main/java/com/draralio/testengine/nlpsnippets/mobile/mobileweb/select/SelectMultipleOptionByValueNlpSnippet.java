package com.draralio.testengine.nlpsnippets.mobile.mobileweb.select;

// Alias of WebSelectMultipleOptionByValueNlpSnippet
public class SelectMultipleOptionByValueNlpSnippet extends WebSelectMultipleOptionByValueNlpSnippet {
}
