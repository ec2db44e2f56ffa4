/*
 * Mobile-web alias with no members, inheriting the mobile common ZoomUsingTwoFingersNlpSnippet.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.zoom;

public class ZoomUsingTwoFingersNlpSnippet extends com.draralio.testengine.nlpsnippets.mobile.common.ZoomUsingTwoFingersNlpSnippet {

}
