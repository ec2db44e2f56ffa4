/*
 * Runs the template's method through UftProxySnippet and declares no members of its own.
 */
package com.draralio.testengine.nlpsnippets.uftwindows;

public class ActivateColumnByIndexNlpSnippet extends UftProxySnippet {
}
