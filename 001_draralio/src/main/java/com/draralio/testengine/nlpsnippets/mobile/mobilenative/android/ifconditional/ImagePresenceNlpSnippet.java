package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ifconditional;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify.VerifyImagePresenceActionNlpSnippet;

/**
 * Adds nothing to VerifyImagePresenceActionNlpSnippet, so its check runs unchanged under this
 * class name.
 */
public class ImagePresenceNlpSnippet extends VerifyImagePresenceActionNlpSnippet {
}
