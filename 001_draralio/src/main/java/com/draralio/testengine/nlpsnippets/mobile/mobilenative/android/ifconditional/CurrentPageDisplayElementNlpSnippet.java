package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ifconditional;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify.AppVerifyElementPresentNlpSnippet;

/**
 * Adds nothing to AppVerifyElementPresentNlpSnippet, so it runs unchanged under this class name.
 */
public class CurrentPageDisplayElementNlpSnippet extends AppVerifyElementPresentNlpSnippet {
}
