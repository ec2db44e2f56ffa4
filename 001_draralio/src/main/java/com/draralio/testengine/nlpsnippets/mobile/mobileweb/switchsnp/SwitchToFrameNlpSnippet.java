/*
 * Adds nothing to MobileWebSwitchToFrameElementNlpSnippet and inherits all of its behavior.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.switchsnp;

public class SwitchToFrameNlpSnippet extends MobileWebSwitchToFrameElementNlpSnippet {
  }
