/*
 * A same-package name for the element top scroll, with its behaviour inherited unchanged from the
 * parent.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.scroll;

public class ScrollInsideElementToTopNlpSnippet extends MobileWebScrollInsideElementToTopNlpSnippet {
}
