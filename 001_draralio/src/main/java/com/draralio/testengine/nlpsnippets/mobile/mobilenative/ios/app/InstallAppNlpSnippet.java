/*
 * Uses the shared native install-app step for iOS without changes.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.app;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.app.NativeInstallAppSnippet;

public class InstallAppNlpSnippet extends NativeInstallAppSnippet { }
