/*
 * Adds no members; all behavior comes from MobileWebWaitUntilPageTitleIsNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

public class WaitUntilPageTitleIsNlpSnippet extends MobileWebWaitUntilPageTitleIsNlpSnippet {

}
