package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.alert;

/**
 * Classic Android dismiss-alert snippet. Same shape as
 * {@link AcceptAlertSnippet}.
 */
public class DismissAlertSnippet extends AppDismissAlertNlpSnippet {
}
