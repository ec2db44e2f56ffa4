package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.app;

/**
 * Opens the Android app switcher. Thin subclass of the
 * cross-platform {@code com.draralio.testengine.nlpsnippets.mobile.common.OpenAppSwitcherNlpSnippet}.
 */
public class OpenAppSwitcherNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.common.OpenAppSwitcherNlpSnippet {
}
