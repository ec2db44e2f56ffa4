package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ifconditional;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify.VerifyImagePresenceWithThresholdActionNlpSnippet;

/**
 * Adds no members to VerifyImagePresenceWithThresholdActionNlpSnippet, so its threshold-based
 * check runs unchanged under this name.
 */
public class ImagePresenceWithThresholdNlpSnippet extends VerifyImagePresenceWithThresholdActionNlpSnippet {
}
