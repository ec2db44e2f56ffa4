/*
 * Adds nothing; behaves exactly as WebVerifyElementDisabledNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

public class VerifyDisabledNlpSnippet extends WebVerifyElementDisabledNlpSnippet {
}
