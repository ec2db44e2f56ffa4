package com.draralio.smart.v2.android.tap.reliabletap;

import com.draralio.smart.v2.Target;

/** The element a Android tap is aimed at. */
public class TapTarget extends Target {
  public TapTarget(ElementResolver resolver) {
    super(resolver);
  }
}
