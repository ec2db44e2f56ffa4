package com.draralio.testengine.nlpsnippets.mobile.mobileweb.select;

// Alias of MobileWebSelectOptionByVisibleTextNlpSnippet
public class SelectOptionByVisibleTextNlpSnippet extends MobileWebSelectOptionByVisibleTextNlpSnippet {
}
