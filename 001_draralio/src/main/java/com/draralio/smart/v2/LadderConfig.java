package com.draralio.smart.v2;

/** How many times an engine retries one way and how long it lets the screen settle between tries. */
public class LadderConfig {
  private final int attempts;
  private final long settleMillis;

  protected LadderConfig(int attempts, long settleMillis) {
    this.attempts = attempts;
    this.settleMillis = settleMillis;
  }

  public int attempts() {
    return attempts;
  }

  public long settleMillis() {
    return settleMillis;
  }
}
