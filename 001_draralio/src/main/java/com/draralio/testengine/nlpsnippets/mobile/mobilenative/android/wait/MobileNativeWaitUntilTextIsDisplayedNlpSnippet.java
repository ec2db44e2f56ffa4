/*
 * Declares no members, so all behavior comes from WaitUntilTextIsDisplayedSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.wait;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MobileNativeWaitUntilTextIsDisplayedNlpSnippet extends
  WaitUntilTextIsDisplayedSnippet {

}
