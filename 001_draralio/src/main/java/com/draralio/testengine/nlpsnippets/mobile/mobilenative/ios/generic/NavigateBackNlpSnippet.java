/*
 * Exposes the common navigate-back snippet in the iOS package, unchanged.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.generic;

public class NavigateBackNlpSnippet extends com.draralio.testengine.nlpsnippets.common.NavigateBackNlpSnippet {
}
