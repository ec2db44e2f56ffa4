package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.alert;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.generic.AppCancelAlertNlpSnippet;

/**
 * Android "dismiss alert" snippet. Thin subclass of {@link AppCancelAlertNlpSnippet}.
 */
public class AppDismissAlertNlpSnippet extends AppCancelAlertNlpSnippet {
}
