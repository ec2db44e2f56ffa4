/*
 * A typing mechanism: it names the ActionMechanism it implements and types the request's data into
 * its element.
 */
package com.draralio.testengine.smartexecution.mobileenter;

import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.MobileEnterRequest;

public interface MobileEnterService {

	ActionMechanism mechanism();

	void type(MobileEnterRequest request);
}
