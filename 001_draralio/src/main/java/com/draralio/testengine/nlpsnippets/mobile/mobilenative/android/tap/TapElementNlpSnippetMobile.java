/*
 * Empty subclass of MobileNativeClickSnippet, so a tap here runs the inherited click behaviour
 * unchanged.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.tap;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.click.MobileNativeClickSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class TapElementNlpSnippetMobile extends MobileNativeClickSnippet {
}
