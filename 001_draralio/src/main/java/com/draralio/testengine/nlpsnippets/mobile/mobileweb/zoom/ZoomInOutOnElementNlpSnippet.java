/*
 * Mobile-web alias with no members, inheriting the mobile common ZoomInOutOnElementNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.zoom;

public class ZoomInOutOnElementNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.common.ZoomInOutOnElementNlpSnippet {

}
