/*
 * Uses the shared native launch step for iOS without changes.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.app;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.app.NativeLaunchSnippet;

public class LaunchAppNlpSnippet extends NativeLaunchSnippet {}
