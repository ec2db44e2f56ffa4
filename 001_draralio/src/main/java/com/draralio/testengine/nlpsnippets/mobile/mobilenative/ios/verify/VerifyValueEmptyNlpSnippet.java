/*
 * Empty iOS subclass; all behaviour comes from AppVerifyValueEmptyNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify;

public class VerifyValueEmptyNlpSnippet extends AppVerifyValueEmptyNlpSnippet {
}
