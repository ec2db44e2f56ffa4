package com.draralio.smart.v2.ios.enter.reliableenter;

import com.draralio.smart.v2.Target;
import com.draralio.smart.v2.ios.tap.reliabletap.ElementResolver;

/** The field a iOS enter types into. */
public class EnterTarget extends Target {
  public EnterTarget(ElementResolver resolver) {
    super(resolver);
  }
}
