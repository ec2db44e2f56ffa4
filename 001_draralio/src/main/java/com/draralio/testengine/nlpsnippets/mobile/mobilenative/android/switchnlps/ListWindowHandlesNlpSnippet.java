/*
 * Empty Android subclass that inherits all behaviour from MobileNativeListWindowHandlesNlpSnippet
 * without change.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeListWindowHandlesNlpSnippet;

public class ListWindowHandlesNlpSnippet extends MobileNativeListWindowHandlesNlpSnippet {
}
