package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

/**
 * The mobile web empty-value check under this name.
 */
public class VerifyValueEmptyNlpSnippet extends MobileWebVerifyValueEmptyNlpSnippet {
}
