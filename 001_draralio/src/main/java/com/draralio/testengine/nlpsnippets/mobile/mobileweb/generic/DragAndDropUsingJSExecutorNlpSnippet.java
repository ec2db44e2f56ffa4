/*
 * Reuses MobileWebDragAndDropUsingJSExecutorNlpSnippet unchanged, adding no members.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class DragAndDropUsingJSExecutorNlpSnippet extends MobileWebDragAndDropUsingJSExecutorNlpSnippet {
}
