/*
 * Adds no members; all behavior comes from MobileWebWaitUntilElementIsVisibleNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

public class WaitUntilElementIsVisibleNlpSnippet extends MobileWebWaitUntilElementIsVisibleNlpSnippet {

}
