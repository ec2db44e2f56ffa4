package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ifconditional;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify.VerifyImagePresenceWithThresholdAndScaleActionNlpSnippet;

/**
 * Adds no members to VerifyImagePresenceWithThresholdAndScaleActionNlpSnippet, so its check with
 * threshold and scale runs unchanged here.
 */
public class ImagePresenceWithThresholdAndScaleNlpSnippet extends VerifyImagePresenceWithThresholdAndScaleActionNlpSnippet {
}
