/*
 * Reuses the class-name verification unchanged under this class name.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify;

public class VerifyClassNameSnippet extends AppVerifyClassNameNlpSnippet {

}
