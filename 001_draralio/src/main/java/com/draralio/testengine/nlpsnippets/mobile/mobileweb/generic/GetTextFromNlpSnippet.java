/*
 * Extends WebGetTextFromElementNlpSnippet without adding or overriding anything.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class GetTextFromNlpSnippet extends WebGetTextFromElementNlpSnippet {
}
