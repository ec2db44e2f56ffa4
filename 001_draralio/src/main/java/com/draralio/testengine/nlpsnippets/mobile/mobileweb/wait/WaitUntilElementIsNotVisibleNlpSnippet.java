/*
 * Adds no members; all behavior comes from MobileWebWaitUntilElementNotVisibleNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

public class WaitUntilElementIsNotVisibleNlpSnippet extends MobileWebWaitUntilElementNotVisibleNlpSnippet {

}
