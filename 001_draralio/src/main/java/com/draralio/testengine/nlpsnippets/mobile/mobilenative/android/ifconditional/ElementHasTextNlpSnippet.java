package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ifconditional;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify.VerifyTextSnippet;

/**
 * Adds nothing to VerifyTextSnippet, so its check runs unchanged under this name.
 */
public class ElementHasTextNlpSnippet extends VerifyTextSnippet {
}
