package com.draralio.smart.v2.ios.swipe.reliableswipe;

/** The way the finger moves. */
public enum Direction {
  UP, DOWN, LEFT, RIGHT
}
