package com.draralio.smart.v2.android.swipe.reliableswipe;

/** What a swipe request aims at. */
public enum Mode {
  /** Swipe until the target element is in view. */
  TO_ELEMENT
}
