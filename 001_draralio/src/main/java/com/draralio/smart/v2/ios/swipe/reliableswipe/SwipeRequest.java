package com.draralio.smart.v2.ios.swipe.reliableswipe;

/** One swipe job: direction, mode, target and the most swipes it may take. */
public record SwipeRequest(Direction direction, Mode mode, SwipeTarget target, int maxSwipes) {
}
