package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.alert;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.generic.AppAcceptAlertNlpSnippet;

/**
 * Classic Android accept-alert snippet. Thin subclass of
 * {@link AppAcceptAlertNlpSnippet}.
 */
public class AcceptAlertSnippet extends AppAcceptAlertNlpSnippet {
}
