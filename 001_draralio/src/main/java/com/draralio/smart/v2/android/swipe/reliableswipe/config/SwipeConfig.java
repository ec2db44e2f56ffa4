package com.draralio.smart.v2.android.swipe.reliableswipe.config;

import com.draralio.smart.v2.LadderConfig;

/** Settle time of the Android swipe engine. */
public final class SwipeConfig extends LadderConfig {
  private SwipeConfig(int attempts, long settleMillis) {
    super(attempts, settleMillis);
  }

  /** 400 ms for the screen to settle after each swipe. */
  public static SwipeConfig defaults() {
    return new SwipeConfig(1, 400);
  }
}
