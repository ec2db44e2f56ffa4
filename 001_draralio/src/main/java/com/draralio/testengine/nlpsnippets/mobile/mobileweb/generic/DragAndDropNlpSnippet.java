/*
 * Inherits MobileWebDragAndDropNlpSnippet as is and declares nothing.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class DragAndDropNlpSnippet extends MobileWebDragAndDropNlpSnippet {
}
