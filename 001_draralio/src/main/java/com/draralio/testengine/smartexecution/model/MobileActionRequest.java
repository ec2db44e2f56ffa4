package com.draralio.testengine.smartexecution.model;

import com.draralio.testengine.smartexecution.mobile.MobileDeviceOps;

/**
 * An action request that also carries the device operations of the mobile platform it runs on.
 */
public interface MobileActionRequest extends ActionRequest {

    /**
     * Gives the actions the device operations of the platform the step runs on.
     */
    MobileDeviceOps ops();
}
