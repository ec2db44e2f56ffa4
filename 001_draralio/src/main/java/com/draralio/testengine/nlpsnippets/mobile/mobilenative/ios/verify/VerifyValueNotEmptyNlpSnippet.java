/*
 * Empty iOS subclass; all behaviour comes from AppVerifyValueNotEmptyNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify;

public class VerifyValueNotEmptyNlpSnippet extends AppVerifyValueNotEmptyNlpSnippet {
}
