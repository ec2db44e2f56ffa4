/*
 * Adds nothing to NativeLaunchSnippet and offers its app launch as an Android native snippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.common;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.app.NativeLaunchSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MobileNativeLaunchAppNlpSnippet extends NativeLaunchSnippet {}
