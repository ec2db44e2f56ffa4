/*
 * Adds nothing; behaves exactly as WebVerifyElementCheckedNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

public class VerifyCheckedNlpSnippet extends WebVerifyElementCheckedNlpSnippet {
}
