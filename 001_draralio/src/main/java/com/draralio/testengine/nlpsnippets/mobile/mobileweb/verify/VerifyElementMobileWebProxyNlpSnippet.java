package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

/**
 * The mobile web element verify proxy under this name.
 */
public class VerifyElementMobileWebProxyNlpSnippet extends MobileWebVerifyElementProxyNlpSnippet {
}
