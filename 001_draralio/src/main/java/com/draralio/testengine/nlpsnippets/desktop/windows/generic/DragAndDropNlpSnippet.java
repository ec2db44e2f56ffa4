/*
 * Makes the web drag-and-drop snippet available under the Windows desktop package.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.generic;

public class DragAndDropNlpSnippet
    extends com.draralio.testengine.nlpsnippets.web.generic.DragAndDropNlpSnippet {}
