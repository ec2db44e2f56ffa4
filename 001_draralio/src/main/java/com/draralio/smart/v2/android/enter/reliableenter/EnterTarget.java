package com.draralio.smart.v2.android.enter.reliableenter;

import com.draralio.smart.v2.Target;
import com.draralio.smart.v2.android.tap.reliabletap.ElementResolver;

/** The field a Android enter types into. */
public class EnterTarget extends Target {
  public EnterTarget(ElementResolver resolver) {
    super(resolver);
  }
}
