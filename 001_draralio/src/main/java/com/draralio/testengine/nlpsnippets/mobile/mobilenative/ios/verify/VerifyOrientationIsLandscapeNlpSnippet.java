/*
 * Empty iOS subclass; the landscape orientation check is fully inherited from
 * VerifyOrientationIsLandscapeSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.verify.VerifyOrientationIsLandscapeSnippet;

public class VerifyOrientationIsLandscapeNlpSnippet extends VerifyOrientationIsLandscapeSnippet {
}
