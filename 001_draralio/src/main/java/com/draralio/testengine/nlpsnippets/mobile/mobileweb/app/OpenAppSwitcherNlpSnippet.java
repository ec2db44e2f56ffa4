/*
 * Reuses the shared mobile app-switcher step under mobile web, adding no behavior.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.app;

public class OpenAppSwitcherNlpSnippet  extends com.draralio.testengine.nlpsnippets.mobile.common.OpenAppSwitcherNlpSnippet {
}
