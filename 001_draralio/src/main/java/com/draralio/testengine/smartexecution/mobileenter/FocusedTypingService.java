/*
 * The W3C_DWELL typing mechanism first taps the element and holds it for TAP_DWELL through the
 * request's device ops. It then sends the raw data with sendKeys.
 */
package com.draralio.testengine.smartexecution.mobileenter;

import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOps;
import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.MobileEnterRequest;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Service
@Log4j2
public class FocusedTypingService implements MobileEnterService {

	@Override
	public ActionMechanism mechanism() {
		return ActionMechanism.W3C_DWELL;
	}

	@Override
	public void type(MobileEnterRequest request) {
		MobileDeviceOps ops = request.ops();
		log.info("Focusing {} with a {} dwell before typing", request.record().name(),
				SmartExecutionConstants.TAP_DWELL);
		// The dwell is given in milliseconds. sendKeys runs only after tapWithDwell returns, and
		// an exception from either call propagates unchanged to the caller.
		ops.tapWithDwell(request.element(), SmartExecutionConstants.TAP_DWELL.toMillis());
		request.element().sendKeys(request.data().raw());
	}
}
