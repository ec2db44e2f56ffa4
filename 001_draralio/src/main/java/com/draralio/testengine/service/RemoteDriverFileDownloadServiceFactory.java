package com.draralio.testengine.service;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;

public class RemoteDriverFileDownloadServiceFactory {
    /**
     * Creates a {@link RemoteDriverFileDownloadService} instance based on the provided WebDriver's user agent.
     *
     * This method determines the type of browser being used by the WebDriver (e.g., Chrome, Firefox, Edge)
     * by executing JavaScript to retrieve the user agent string and then creates the appropriate
     * {@link RemoteDriverFileDownloadService} implementation.
     *
     * @param driver The WebDriver instance for which to create the file download service.
     * @return A {@link RemoteDriverFileDownloadService} instance tailored to the browser being used.
     * @throws RuntimeException If the browser is not supported.
     */
    public static RemoteDriverFileDownloadService create(WebDriver driver) {
        JavascriptExecutor js = (JavascriptExecutor) driver;
        // The factory needs a driver that supports JavaScript. A null user agent would throw a
        // NullPointerException before any branch runs.
        String userAgent = (String) js.executeScript("return navigator.userAgent;");

        // Edge is checked first because its user agent also contains "Chrome". Chrome must come
        // before any Safari check for the same reason.
        if (userAgent.contains("Edg")) {
            return new RemoteEdgeFileDownloadService(driver);
        } else if (userAgent.contains("Chrome")) {
            return new RemoteChromeFileDownloadService(driver);
        } else if (userAgent.contains("Firefox")) {
            return new RemoteFirefoxFileDownloadService(driver);
        } else {
            throw new RuntimeException("Unsupported browser: " + userAgent);
        }
    }
}
