/*
 * Reuses the shared mobile relative-coordinate double-click step under mobile web, adding no
 * behavior.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.click;

public class DoubleClickOnRelativeCoordinatesNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.common.DoubleClickOnRelativeCoordinatesNlpSnippet {
}
