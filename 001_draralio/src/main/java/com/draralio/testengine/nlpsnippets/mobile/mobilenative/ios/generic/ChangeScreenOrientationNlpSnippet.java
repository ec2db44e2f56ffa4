/*
 * Exposes the shared mobile orientation-change snippet in the iOS generic package, adding no
 * behaviour.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.generic;

public class ChangeScreenOrientationNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.mobilenative.generic.ChangeScreenOrientationNlpSnippet{

}
