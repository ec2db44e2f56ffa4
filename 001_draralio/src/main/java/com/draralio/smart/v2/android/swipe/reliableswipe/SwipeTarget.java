package com.draralio.smart.v2.android.swipe.reliableswipe;

import com.draralio.smart.v2.Target;

/** The element a Android swipe brings into view. */
public class SwipeTarget extends Target {
  public SwipeTarget(ElementResolver resolver) {
    super(resolver);
  }
}
