/*
 * Adds nothing; behaves exactly as WebVerifyCssValueNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

public class VerifyCSSValueNlpSnippet extends WebVerifyCssValueNlpSnippet {
}
