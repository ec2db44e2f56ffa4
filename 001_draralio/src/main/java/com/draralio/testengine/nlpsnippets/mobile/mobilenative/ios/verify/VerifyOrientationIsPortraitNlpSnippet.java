/*
 * Empty iOS subclass; the portrait orientation check is fully inherited from
 * AppVerifyOrientationIsPortraitSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.verify.AppVerifyOrientationIsPortraitSnippet;

public class VerifyOrientationIsPortraitNlpSnippet extends AppVerifyOrientationIsPortraitSnippet {
}
