/*
 * A Chrome driver built from a driver service and options that the caller supplies. The execute
 * override only forwards to ChromeDriver, so every command of the session passes through a method
 * declared in this class.
 */
package com.draralio.testengine.drivers.web.custom;

import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.remote.CommandPayload;
import org.openqa.selenium.remote.Response;

/**
 * Local Chrome driver whose commands are logged through ExecutionLogAspect.
 */
public class DraralioChromeDriver extends ChromeDriver {

    public DraralioChromeDriver(ChromeDriverService service, ChromeOptions options) {
        super(service, options);
    }

    @Override
    protected Response execute(CommandPayload payload) {
        return super.execute(payload);
    }
}
