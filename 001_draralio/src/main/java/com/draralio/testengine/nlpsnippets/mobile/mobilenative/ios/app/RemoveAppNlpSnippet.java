/*
 * Uses the shared native remove-app step for iOS without changes.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.app;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.app.NativeRemoveAppSnippet;

public class RemoveAppNlpSnippet extends NativeRemoveAppSnippet { }
