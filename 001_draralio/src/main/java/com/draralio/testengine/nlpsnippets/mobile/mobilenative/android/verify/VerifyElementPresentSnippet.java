package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify;

public class VerifyElementPresentSnippet extends AppVerifyElementPresentNlpSnippet {

}
