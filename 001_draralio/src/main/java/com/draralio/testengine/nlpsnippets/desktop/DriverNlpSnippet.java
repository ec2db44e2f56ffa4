package com.draralio.testengine.nlpsnippets.desktop;

/**
 * Shared base of the desktop (Windows and Windows UFT) driver snippets; the driver handling is the
 * common one.
 */
public abstract class DriverNlpSnippet extends com.draralio.testengine.nlpsnippets.DriverNlpSnippet {}
