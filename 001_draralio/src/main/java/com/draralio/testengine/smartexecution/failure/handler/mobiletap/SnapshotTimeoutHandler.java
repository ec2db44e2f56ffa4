/*
 * Recovers from a snapshot timeout by capping the element tree depth at 20 on the driver's state
 * and asking for the step to be retried, at most once per recovery cursor and failure code. The
 * cursor mark comes first, so a second timeout finds the degrade already recorded and ends in
 * FAILED. The depth is set through the state ops that the factory returns for the request's
 * driver, and the same value is written to the trace.
 */
package com.draralio.testengine.smartexecution.failure.handler.mobiletap;

import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.failure.handler.mobile.MobileDeviceFailureHandler;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOpsFactory;
import com.draralio.testengine.smartexecution.mobile.MobileStateOps;
import com.draralio.testengine.smartexecution.model.FailureResolution;
import com.draralio.testengine.smartexecution.model.MobileActionRequest;
import com.draralio.testengine.smartexecution.model.RecoveryCursor;

import lombok.AllArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * XCUITest does not answer when the element tree is too heavy to build.
 *
 * <p>The answer is a tree of only so many levels; anything below the cutoff will not be chosen.
 */
@Log4j2
@Component
@AllArgsConstructor(onConstructor = @__(@Autowired))
public class SnapshotTimeoutHandler implements MobileDeviceFailureHandler {
  private static final String ID = "snapshot-timeout";

  /**
   * Attempt key given to the cursor; it is the only recovery this handler tries for a failure
   * code.
   */
  private static final String DEGRADE = "degrade-snapshot-depth";

  private final MobileDeviceOpsFactory mobileDeviceOpsFactory;

  @Override
  public String id() {
    return ID;
  }

  @Override
  public boolean handles(SmartExecutionFailureCode code) {
    return code == SmartExecutionFailureCode.SNAPSHOT_TIMEOUT;
  }

  @Override
  public FailureResolution handle(FailureContext failure, MobileActionRequest request) {
    RecoveryCursor cursor = request.cursor();
    // False means this degrade was already marked for this code, so lowering the depth again would
    // change nothing.
    if (!cursor.markAttempted(failure.code(), DEGRADE)) {
      log.error(
        "The tree could not be built even at {} levels; this screen is too heavy for XCUITest",
        20);
      return FailureResolution.FAILED;
    }

    log.warn("Snapshot timed out; asking for a tree of at most {} levels and tapping again",
      20);

    MobileStateOps state = mobileDeviceOpsFactory.stateFor(request.driver());
    // Only this call changes the device; the 20 in the trace and in both log messages only reports
    // it, so all of them must agree.
    state.setSnapshotDepth(20);
    request.trace().attribute("snapshot_depth", 20);

    return FailureResolution.RETRY_STEP;
  }
}
