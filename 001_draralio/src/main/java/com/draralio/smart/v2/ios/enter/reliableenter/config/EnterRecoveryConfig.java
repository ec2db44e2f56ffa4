package com.draralio.smart.v2.ios.enter.reliableenter.config;

import com.draralio.smart.v2.LadderConfig;

/** Retry settings of the iOS enter engine. */
public final class EnterRecoveryConfig extends LadderConfig {
  private EnterRecoveryConfig(int attempts, long settleMillis) {
    super(attempts, settleMillis);
  }

  /** Two tries per way, 200 ms for the field to settle before it is read back. */
  public static EnterRecoveryConfig defaults() {
    return new EnterRecoveryConfig(2, 200);
  }
}
