package com.draralio.smart.v2;

/** Remembers which way of swiping last moved the screen, so the next swipe tries it first. */
public class StrategyMemo {
  private boolean gestureFirst;

  boolean gestureFirst() {
    return gestureFirst;
  }

  void remember(boolean gestureWorked) {
    gestureFirst = gestureWorked;
  }
}
