/*
 * Exposes the native landscape-orientation snippet in the iOS generic package, adding nothing.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.app.NativeOrientationLandscapeSnippet;

public class SetOrientationToLandscapeNlpSnippet extends NativeOrientationLandscapeSnippet {
}
