package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.generic;

/**
 ChangeScreenOrientationNlpSnippet class inherits the build-in
 ChangeScreenOrientationNlpSnippet to fulfill Android requirement.
 */

public class ChangeScreenOrientationNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.mobilenative.generic.ChangeScreenOrientationNlpSnippet {
}
