/*
 * Empty alias of TapElementNlpSnippetMobile, itself an empty MobileNativeClickSnippet subclass.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.tap;

public class TapOnElement extends TapElementNlpSnippetMobile {
}
