/*
 * A Firefox driver built from a driver service and options that the caller supplies. The execute
 * override only forwards to FirefoxDriver, so every command of the session passes through a method
 * declared in this class.
 */
package com.draralio.testengine.drivers.web.custom;

import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.firefox.FirefoxDriverService;
import org.openqa.selenium.firefox.FirefoxOptions;
import org.openqa.selenium.remote.CommandPayload;
import org.openqa.selenium.remote.Response;

/**
 * Local Firefox driver whose commands are logged through ExecutionLogAspect.
 */
public class DraralioFirefoxDriver extends FirefoxDriver {

    public DraralioFirefoxDriver(FirefoxDriverService service, FirefoxOptions options) {
        super(service, options);
    }

    @Override
    protected Response execute(CommandPayload payload) {
        return super.execute(payload);
    }
}
