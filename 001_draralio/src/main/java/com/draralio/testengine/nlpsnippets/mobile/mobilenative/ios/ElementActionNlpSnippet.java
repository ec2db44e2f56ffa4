package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios;

/**
 * Element layer the iOS action snippets (image based ones included) build on.
 */
public abstract class ElementActionNlpSnippet extends ElementNlpSnippet {
}
