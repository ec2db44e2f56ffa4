/*
 * A remote driver with two constructors. One opens a session at a server URL; the other opens it
 * over a supplied CommandExecutor, which WebDriver.createDriverWithTunnelProxy builds for
 * tunnelled labs. execute forwards unchanged to RemoteWebDriver, so each command passes through
 * this class.
 */
package com.draralio.testengine.drivers.web.custom;

import java.net.URL;

import org.openqa.selenium.Capabilities;
import org.openqa.selenium.remote.CommandExecutor;
import org.openqa.selenium.remote.CommandPayload;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.Response;

/**
 * Remote (lab, grid or Docker) driver whose commands are logged through ExecutionLogAspect.
 */
public class DraralioRemoteWebDriver extends RemoteWebDriver {

    public DraralioRemoteWebDriver(URL remoteAddress, Capabilities capabilities) {
        super(remoteAddress, capabilities);
    }

    public DraralioRemoteWebDriver(CommandExecutor executor, Capabilities capabilities) {
        super(executor, capabilities);
    }

    @Override
    protected Response execute(CommandPayload payload) {
        return super.execute(payload);
    }
}
