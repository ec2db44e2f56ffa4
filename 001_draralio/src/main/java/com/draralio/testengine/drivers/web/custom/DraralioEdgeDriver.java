/*
 * An Edge driver built from a driver service and options that the caller supplies. The execute
 * override only forwards to EdgeDriver, so every command of the session passes through a method
 * declared in this class.
 */
package com.draralio.testengine.drivers.web.custom;

import org.openqa.selenium.edge.EdgeDriver;
import org.openqa.selenium.edge.EdgeDriverService;
import org.openqa.selenium.edge.EdgeOptions;
import org.openqa.selenium.remote.CommandPayload;
import org.openqa.selenium.remote.Response;

/**
 * Local Edge driver whose commands are logged through ExecutionLogAspect.
 */
public class DraralioEdgeDriver extends EdgeDriver {

    public DraralioEdgeDriver(EdgeDriverService service, EdgeOptions options) {
        super(service, options);
    }

    @Override
    protected Response execute(CommandPayload payload) {
        return super.execute(payload);
    }
}
