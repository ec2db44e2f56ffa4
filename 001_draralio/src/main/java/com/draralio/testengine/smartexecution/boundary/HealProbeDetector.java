package com.draralio.testengine.smartexecution.boundary;

import com.draralio.testengine.service.AutoHealStateService;

import java.util.Stack;

import org.springframework.stereotype.Component;

/**
 * Asks whether a heal is currently running on this thread, by looking at the live healer stack.
 */
@Component
public class HealProbeDetector {

  /**
   * Whether any heal sits on the healer stack right now.
   *
   * @return {@code false} when no heal is in progress
   */
  public boolean isProbeInProgress() {
    // Assumes the service always returns a stack for this thread; an empty stack means no heal is
    // running.
    Stack<?> healerStack = AutoHealStateService.getHealerStack();
    return !healerStack.isEmpty();
  }
}
