package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

/**
 * The mobile web element text check under this name.
 */
public class VerifyTextNlpSnippet extends MobileWebVerifyElementTextNlpSnippet {
}
