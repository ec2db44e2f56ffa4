/*
 * Adds nothing; behaves exactly as MobileWebVerifyCurrentPageURLContainsNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

public class VerifyCurrentURLContainsNlpSnippet extends MobileWebVerifyCurrentPageURLContainsNlpSnippet {
}
