/*
 * Exposes the shared landscape-orientation check under the Android package; the class adds no
 * members or behaviour of its own.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.verify.VerifyOrientationIsLandscapeSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MobileNativeVerifyOrientationIsLandscapeNlpSnippet extends VerifyOrientationIsLandscapeSnippet {
}
