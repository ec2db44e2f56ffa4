package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify;

public class VerifyIfAppInstalledNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.mobilenative.verify.VerifyIfAppInstalledNlpSnippet {
}
