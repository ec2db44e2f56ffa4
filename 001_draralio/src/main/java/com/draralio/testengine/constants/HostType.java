package com.draralio.testengine.constants;

/**
 * Kind of host an element sits inside: an iframe, a shadow root or a plain parent element. Only
 * frames and shadow roots must be entered before the element can be searched.
 */
public enum HostType {
  IFRAME("iframe"),
  SHADOW("shadow root"),
  ELEMENT("element");

  private final String name;

  HostType(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public boolean isFrameHost() {
    return this == IFRAME;
  }

  public boolean isShadowHost() {
    return this == SHADOW;
  }
}
