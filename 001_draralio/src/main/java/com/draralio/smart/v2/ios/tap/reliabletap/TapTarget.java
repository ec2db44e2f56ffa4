package com.draralio.smart.v2.ios.tap.reliabletap;

import com.draralio.smart.v2.Target;

/** The element a iOS tap is aimed at. */
public class TapTarget extends Target {
  public TapTarget(ElementResolver resolver) {
    super(resolver);
  }
}
