/*
 * Adds no members; all behavior comes from MobileWebWaitUntilElementIsEnabledNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

public class WaitUntilElementIsEnabledNlpSnippet extends MobileWebWaitUntilElementIsEnabledNlpSnippet {

}
