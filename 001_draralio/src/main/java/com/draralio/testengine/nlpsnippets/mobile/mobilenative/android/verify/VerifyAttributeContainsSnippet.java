/*
 * Reuses the attribute-contains verification unchanged under this class name.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify;

public class VerifyAttributeContainsSnippet extends MobileAppVerifyAttributeValueContainsNlpSnippet {

}
