/*
 * A same-package name for the element bottom scroll, so the proxy here resolves to it. Its
 * behaviour is inherited unchanged.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.scroll;

public class ScrollInsideElementToBottomNlpSnippet extends MobileWebWebScrollInsideElementToBottomNlpSnippet {
}
