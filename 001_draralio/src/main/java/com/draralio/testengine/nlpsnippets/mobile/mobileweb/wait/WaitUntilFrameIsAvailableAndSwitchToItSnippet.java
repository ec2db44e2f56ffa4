/*
 * Adds no members; all behavior comes from
 * MobileWebWaitUntilFrameIsVisibleAndSwitchToFrameNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

public class WaitUntilFrameIsAvailableAndSwitchToItSnippet extends MobileWebWaitUntilFrameIsVisibleAndSwitchToFrameNlpSnippet {

}
