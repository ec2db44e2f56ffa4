package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.alert;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.generic.AppAcceptAlertNlpSnippet;

/**
 * Adds nothing to the generic app accept-alert snippet and reuses its behaviour unchanged.
 */
public class AcceptAlertNlpSnippet extends AppAcceptAlertNlpSnippet {
}
