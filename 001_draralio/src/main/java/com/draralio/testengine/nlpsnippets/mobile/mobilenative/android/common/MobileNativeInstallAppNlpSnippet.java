/*
 * Adds nothing to NativeInstallAppSnippet and offers its app installation as an Android native
 * snippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.common;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.app.NativeInstallAppSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MobileNativeInstallAppNlpSnippet extends NativeInstallAppSnippet {}
