/*
 * Adds nothing; behaves exactly as WebVerifyAttributeValueContainsNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

public class VerifyAttributeContainsNlpSnippet extends WebVerifyAttributeValueContainsNlpSnippet {
}
