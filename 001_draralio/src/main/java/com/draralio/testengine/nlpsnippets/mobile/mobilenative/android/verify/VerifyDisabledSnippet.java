/*
 * Reuses the element-disabled verification unchanged under this class name.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify;

public class VerifyDisabledSnippet extends MobileAppVerifyElementDisabledNlpSnippet {

}
