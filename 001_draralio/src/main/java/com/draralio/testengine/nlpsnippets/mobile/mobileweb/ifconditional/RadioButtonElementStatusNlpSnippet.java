/*
 * Declares no members, so it behaves exactly as VerifyElementMobileWebProxyNlpSnippet from the
 * verify package.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.ifconditional;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify.VerifyElementMobileWebProxyNlpSnippet;

public class RadioButtonElementStatusNlpSnippet extends VerifyElementMobileWebProxyNlpSnippet {

}
