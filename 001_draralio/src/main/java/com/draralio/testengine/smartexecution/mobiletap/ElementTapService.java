/*
 * Supplies the NATIVE rung, which the default ladder tries first, handing the tap straight to the
 * device ops.
 */
package com.draralio.testengine.smartexecution.mobiletap;

import com.draralio.testengine.smartexecution.mobile.MobileDeviceOps;
import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.MobileTapRequest;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

/**
 * A native tap through the element itself.
 */
@Log4j2
@Service
public class ElementTapService implements MobileTapService {
  @Override
  public ActionMechanism mechanism() {
    // NATIVE is the only rung a NATIVE_ONLY model permits, so this service alone serves that
    // model.
    return ActionMechanism.NATIVE;
  }

  @Override
  public void tap(MobileTapRequest request) {
    MobileDeviceOps ops = request.ops();
    log.debug("Tapping {} natively", request.record().name());
    ops.tapElement(request.element());
  }

}
