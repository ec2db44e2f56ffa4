package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ifconditional;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify.VerifyAttributeSnippet;

/**
 * Adds nothing to VerifyAttributeSnippet, so its check runs unchanged under this class name.
 */
public class ElementHasAttributeValueNlpSnippet extends VerifyAttributeSnippet {
}
