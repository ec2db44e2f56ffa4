package com.draralio.testengine.smartexecution.mobiletap;

import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.MobileTapRequest;

/**
 * One way of tapping an element on a mobile platform; implementations are arranged into a ladder by
 * {@link MobileTapMechanismLadderService}.
 */
public interface MobileTapService {
  /** The mechanism value written into a result and onto the trace when this rung is used. */
  ActionMechanism mechanism();

  /**
   * Performs the tap.
   *
   * @throws RuntimeException the platform's failure; nothing is caught here.
   */
  void tap(MobileTapRequest request);
}
