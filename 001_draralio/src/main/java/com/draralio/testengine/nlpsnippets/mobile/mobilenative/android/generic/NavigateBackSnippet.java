package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.generic;

import com.draralio.testengine.nlpsnippets.common.NavigateBackNlpSnippet;

/**
 NavigateBackSnippet class inherits the  Generic Snippet
 NavigateBackNlpSnippet to fulfill Android requirement.

 **/

public class NavigateBackSnippet extends NavigateBackNlpSnippet {

}
