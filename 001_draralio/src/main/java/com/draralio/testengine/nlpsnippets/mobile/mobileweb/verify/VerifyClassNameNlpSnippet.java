/*
 * Adds nothing; behaves exactly as WebVerifyClassNameNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

public class VerifyClassNameNlpSnippet extends WebVerifyClassNameNlpSnippet {
}
