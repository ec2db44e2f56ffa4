/*
 * Adds no members; all behavior comes from MobileWebWaitUntilPageLoadIsCompletedNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

public class WaitUntilPageloadIsCompletedNlpSnippet extends MobileWebWaitUntilPageLoadIsCompletedNlpSnippet {

}
