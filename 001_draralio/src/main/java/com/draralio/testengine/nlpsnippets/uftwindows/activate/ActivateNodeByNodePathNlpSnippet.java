/*
 * Relies entirely on UftProxySnippet and declares no fields or methods.
 */
package com.draralio.testengine.nlpsnippets.uftwindows.activate;

import com.draralio.testengine.nlpsnippets.uftwindows.UftProxySnippet;

public class ActivateNodeByNodePathNlpSnippet extends UftProxySnippet {
}
