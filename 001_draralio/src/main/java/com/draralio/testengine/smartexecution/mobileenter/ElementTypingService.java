/*
 * The NATIVE typing mechanism sends the request's raw data to the element with sendKeys and does
 * no focusing tap first. The log shows describeData, never the raw value.
 */
package com.draralio.testengine.smartexecution.mobileenter;

import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.MobileEnterRequest;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Service
@Log4j2
public class ElementTypingService implements MobileEnterService {

	@Override
	public ActionMechanism mechanism() {
		return ActionMechanism.NATIVE;
	}

	@Override
	public void type(MobileEnterRequest request) {
		log.debug("Typing {} into {} natively", request.describeData(), request.record().name());
		request.element().sendKeys(request.data().raw());
	}
}
