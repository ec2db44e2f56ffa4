/*
 * Adds nothing; behaves exactly as WebVerifyAttributeValueNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

public class VerifyAttributeNlpSnippet extends WebVerifyAttributeValueNlpSnippet {
}
