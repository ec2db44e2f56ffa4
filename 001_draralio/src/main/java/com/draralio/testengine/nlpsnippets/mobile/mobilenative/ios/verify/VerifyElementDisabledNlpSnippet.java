/*
 * Empty iOS subclass; all behaviour comes from AppVerifyElementDisabledNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify;

public class VerifyElementDisabledNlpSnippet extends AppVerifyElementDisabledNlpSnippet {
}
