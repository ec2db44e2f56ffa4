package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

/**
 * The mobile web non-empty-value check under this name.
 */
public class VerifyValueNotEmptyNlpSnippet extends MobileWebVerifyValueNotEmptyNlpSnippet {
}
