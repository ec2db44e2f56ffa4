package com.draralio.testengine.nlpsnippets.mobile.mobileweb.select;

// Alias of MobileWebSelectMultipleOptionByIndexNlpSnippet
public class SelectMultipleOptionByIndexNlpSnippet extends MobileWebSelectMultipleOptionByIndexNlpSnippet{
}
