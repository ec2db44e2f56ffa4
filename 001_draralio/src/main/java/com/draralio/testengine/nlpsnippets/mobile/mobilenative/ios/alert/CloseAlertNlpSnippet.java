package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.alert;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.generic.AppCancelAlertNlpSnippet;

/**
 * Adds nothing to the generic app cancel-alert snippet and reuses its behaviour unchanged.
 */
public class CloseAlertNlpSnippet extends AppCancelAlertNlpSnippet {
}
