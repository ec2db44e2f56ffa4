/*
 * Empty Android subclass that inherits all behaviour from MobileNativeListWebViewsNlpSnippet
 * without change.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeListWebViewsNlpSnippet;

public class ListWebViewsNlpSnippet extends MobileNativeListWebViewsNlpSnippet {

}
