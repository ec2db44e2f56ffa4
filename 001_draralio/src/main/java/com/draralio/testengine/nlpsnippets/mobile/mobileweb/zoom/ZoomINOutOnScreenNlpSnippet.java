/*
 * Mobile-web alias with no members, inheriting the mobile common ZoomINOutOnScreenNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.zoom;

public class ZoomINOutOnScreenNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.common.ZoomINOutOnScreenNlpSnippet {
}
