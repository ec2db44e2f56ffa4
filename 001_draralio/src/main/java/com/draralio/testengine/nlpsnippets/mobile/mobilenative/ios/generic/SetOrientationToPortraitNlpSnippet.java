/*
 * Exposes the native portrait-orientation snippet in the iOS generic package, adding nothing.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.app.NativeOrientationPortraitSnippet;

public class SetOrientationToPortraitNlpSnippet extends NativeOrientationPortraitSnippet{
}
