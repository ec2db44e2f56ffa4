package com.draralio.testengine.nlpsnippets.mobile.mobileweb.select;

// Alias of WebSelectMultipleOptionByTextNlpSnippet
public class SelectMultipleOptionByVisibleTextNlpSnippet extends WebSelectMultipleOptionByTextNlpSnippet {
}
