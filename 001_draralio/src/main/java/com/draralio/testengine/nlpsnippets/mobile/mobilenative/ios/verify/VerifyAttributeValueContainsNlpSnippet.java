/*
 * Empty iOS subclass; all behaviour comes from AppVerifyAttributeValueContainsNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify;

public class VerifyAttributeValueContainsNlpSnippet extends AppVerifyAttributeValueContainsNlpSnippet {

}
