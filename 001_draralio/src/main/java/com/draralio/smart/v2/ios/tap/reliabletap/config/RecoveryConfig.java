package com.draralio.smart.v2.ios.tap.reliabletap.config;

import com.draralio.smart.v2.LadderConfig;

/** Retry settings of the iOS tap engine. */
public final class RecoveryConfig extends LadderConfig {
  private RecoveryConfig(int attempts, long settleMillis) {
    super(attempts, settleMillis);
  }

  /** Two tries per way, 300 ms between ways. */
  public static RecoveryConfig defaults() {
    return new RecoveryConfig(2, 300);
  }
}
