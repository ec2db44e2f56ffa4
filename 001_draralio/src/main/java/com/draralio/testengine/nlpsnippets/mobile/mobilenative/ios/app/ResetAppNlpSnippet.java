/*
 * Uses the shared native reset-app step for iOS without changes.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.app;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.app.NativeResetAppSnippet;

public class ResetAppNlpSnippet extends NativeResetAppSnippet { }
