package com.draralio.testengine.nlpsnippets.mobile.mobileweb.switchsnp;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.switchnlps.MobileNativeSwitchToContextWithNameNlpSnippet;

/**
 * The native switch-to-context step for mobile web sessions.
 */
public class MobileWebNativeSwitchToContextWithNameNlpSnippet extends MobileNativeSwitchToContextWithNameNlpSnippet {
}
