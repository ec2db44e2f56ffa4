package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.generic;

/**
 EnterSnippet class inherits the  Generic Snippet AppSendKeysNlpSnippet&lt;T&gt;
 to fulfill Android requirement.
 */

public class EnterSnippet extends AppSendKeysNlpSnippet {
}
