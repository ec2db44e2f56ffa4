/*
 * Adds nothing; behaves exactly as MobileWebVerifyCurrentUrlNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

public class VerifyCurrentURLNlpSnippet extends MobileWebVerifyCurrentUrlNlpSnippet {
}
