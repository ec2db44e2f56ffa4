/*
 * Adds nothing; behaves exactly as MobileWebVerifyElementEnabledNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

public class VerifyElementEnabledNlpSnippet extends MobileWebVerifyElementEnabledNlpSnippet {
}
