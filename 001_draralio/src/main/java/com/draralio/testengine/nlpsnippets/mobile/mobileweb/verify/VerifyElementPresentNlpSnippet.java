package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

/**
 * The mobile web element presence check under this name.
 */
public class VerifyElementPresentNlpSnippet extends MobileWebVerifyElementPresenceNlpSnippet {
}
