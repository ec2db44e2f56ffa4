/*
 * Reuses VerifyElementMobileWebProxyNlpSnippet under this name, adding no fields or methods.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.ifconditional;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify.VerifyElementMobileWebProxyNlpSnippet;

public class CheckboxElementStatusNlpSnippet extends VerifyElementMobileWebProxyNlpSnippet {
}
