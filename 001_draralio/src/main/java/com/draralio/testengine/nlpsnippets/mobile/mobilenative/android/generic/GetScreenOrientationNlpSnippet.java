package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.generic;

/**                            
 GetScreenOrientationNlpSnippet class inherits the build-in
 GetScreenOrientationNlpSnippet to fulfill Android requirement.
 */

public class GetScreenOrientationNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.mobilenative.generic.GetScreenOrientationNlpSnippet {
}
