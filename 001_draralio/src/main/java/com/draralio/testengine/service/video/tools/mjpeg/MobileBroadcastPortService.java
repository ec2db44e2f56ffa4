/*
 * Maps the current driver session to the device's MJPEG broadcast port. It reads the device udid
 * from the session capabilities and looks up the port for that udid. A missing driver,
 * capabilities or udid yields 0, which callers treat as no broadcast.
 */
package com.draralio.testengine.service.video.tools.mjpeg;

import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.drivers.IOSNativeDriverManager;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;
import org.springframework.stereotype.Service;

@Service
@Log4j2
public class MobileBroadcastPortService {
    private static final String UDID_CAPABILITY = "udid";
    private static final String APPIUM_UDID_CAPABILITY = "appium:udid";

    public int broadcastPort() {
        String udid = deviceUdid();
        if (udid == null || udid.isBlank()) {
            log.debug("No device udid on the running session, the screen broadcast cannot be located");
            return 0;
        }
        return IOSNativeDriverManager.getMjpegPortForDevice(udid);
    }

    private String deviceUdid() {
        RemoteWebDriver driver = DriverManager.getRemoteWebDriver();
        if (driver == null || driver.getCapabilities() == null) {
            return null;
        }
        // The prefixed Appium capability is tried first, then the plain "udid" key.
        var udid = driver.getCapabilities().getCapability(APPIUM_UDID_CAPABILITY);
        if (udid == null) {
            udid = driver.getCapabilities().getCapability(UDID_CAPABILITY);
        }
        // Non-string values are converted with String.valueOf rather than cast.
        return udid == null ? null : String.valueOf(udid);
    }
}
