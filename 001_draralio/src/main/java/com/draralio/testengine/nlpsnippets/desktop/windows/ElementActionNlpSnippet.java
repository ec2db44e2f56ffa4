package com.draralio.testengine.nlpsnippets.desktop.windows;

/**
 * Base for Windows snippets that perform an action on the element they find.
 */
public abstract class ElementActionNlpSnippet extends ElementNlpSnippet {}
