/*
 * Supplies the W3C_DWELL rung of the mobile tap ladder; MobileTapActionService calls tap() and
 * classifies and handles any exception that escapes it.
 */
package com.draralio.testengine.smartexecution.mobiletap;

import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOps;
import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.MobileTapRequest;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

/**
 * A mobile tap that presses the element and holds it for {@code TAP_DWELL} before releasing, via
 * {@link MobileDeviceOps#tapWithDwell}.
 */
@Log4j2
@Service
public class DwellTapService implements MobileTapService {
  @Override
  public ActionMechanism mechanism() {
    // The ladder service keys its map by this value, so a second tap service with the same value
    // would replace this one.
    return ActionMechanism.W3C_DWELL;
  }

  @Override
  public void tap(MobileTapRequest request) {
    MobileDeviceOps ops = request.ops();
    log.info("Tapping {} with a {} dwell",
        request.record().name(), SmartExecutionConstants.TAP_DWELL);
    // The dwell reaches the device ops as a millisecond count.
    ops.tapWithDwell(request.element(), SmartExecutionConstants.TAP_DWELL.toMillis());
  }

}
