/*
 * iOS-native binding that inherits the shared list window handles action with nothing of its own.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeListWindowHandlesNlpSnippet;

public class ListWindowHandlesNlpSnippet extends MobileNativeListWindowHandlesNlpSnippet  {

}
