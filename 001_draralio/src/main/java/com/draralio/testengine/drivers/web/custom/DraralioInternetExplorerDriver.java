/*
 * An InternetExplorerDriver built from an IEDriverServer service and options that the caller
 * supplies. The execute override only forwards to InternetExplorerDriver, so every command of the
 * session passes through a method declared in this class.
 */
package com.draralio.testengine.drivers.web.custom;

import org.openqa.selenium.ie.InternetExplorerDriver;
import org.openqa.selenium.ie.InternetExplorerDriverService;
import org.openqa.selenium.ie.InternetExplorerOptions;
import org.openqa.selenium.remote.CommandPayload;
import org.openqa.selenium.remote.Response;

/**
 * Local IEDriverServer driver (Edge IE mode) whose commands are logged through ExecutionLogAspect.
 */
public class DraralioInternetExplorerDriver extends InternetExplorerDriver {

    public DraralioInternetExplorerDriver(InternetExplorerDriverService service, InternetExplorerOptions options) {
        super(service, options);
    }

    @Override
    protected Response execute(CommandPayload payload) {
        return super.execute(payload);
    }
}
