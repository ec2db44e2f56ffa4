/*
 * Adds nothing to NativeOrientationLandscapeSnippet and offers its landscape rotation as an
 * Android native snippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.common;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.app.NativeOrientationLandscapeSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MobileNativeOrientationLandscapeNlpSnippet extends NativeOrientationLandscapeSnippet {}
