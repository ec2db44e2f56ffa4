/*
 * Empty UftProxySnippet subclass; all of its behavior is inherited unchanged.
 */
package com.draralio.testengine.nlpsnippets.uftwindows.calendar;

import com.draralio.testengine.nlpsnippets.uftwindows.UftProxySnippet;

public class SetDateSnippet extends UftProxySnippet {
}
