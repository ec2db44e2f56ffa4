/*
 * Adds no members; all behavior comes from MobileWebWaitUntilNewWindowIsPresentNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

public class WaitUntilNewWindowIsPresentNlpSnippet extends MobileWebWaitUntilNewWindowIsPresentNlpSnippet {

}
