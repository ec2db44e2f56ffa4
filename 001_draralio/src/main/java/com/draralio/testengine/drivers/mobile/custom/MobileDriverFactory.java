/*
 * Builds Appium drivers (Android, iOS, Flutter Android, Flutter iOS) whose AppiumCommandExecutor
 * talks to the remote address either through a tunnel proxy or with basic-auth credentials. Each
 * public driver method creates an executor with one of the two private-style helpers, which hand
 * it to TunnelProxyDriverFactory for proxy or auth setup, then passes the executor and
 * capabilities to the driver constructor. Two lookup methods resolve the tunnel host and port,
 * preferring environment settings over web driver settings. A rejoin method wraps an existing
 * executor in an Android or iOS driver with empty capabilities.
 */
package com.draralio.testengine.drivers.mobile.custom;

import com.draralio.testengine.drivers.web.custom.TunnelProxyDriverFactory;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.WebDriverSettingsDTO;

import io.appium.java_client.MobileCommand;
import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.flutter.android.FlutterAndroidDriver;
import io.appium.java_client.flutter.ios.FlutterIOSDriver;
import io.appium.java_client.ios.IOSDriver;
import io.appium.java_client.remote.AppiumCommandExecutor;

import java.net.URL;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.Capabilities;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.HttpCommandExecutor;
import org.openqa.selenium.remote.RemoteWebDriver;

@Log4j2
public class MobileDriverFactory {

    /**
     * Proxy-only form: forwards with null username and password, so the log reports auth as
     * disabled.
     */
    public static AndroidDriver createAndroidDriver(URL remoteAddress, Capabilities capabilities, 
                                                   String proxyHost, int proxyPort) {
        return createAndroidDriver(remoteAddress, capabilities, proxyHost, proxyPort, null, null);
    }
    
    /**
     * The log line labels auth "enabled" whenever username is non-null; the password is not
     * checked. The executor is built first because the driver constructor needs it.
     */
    public static AndroidDriver createAndroidDriver(URL remoteAddress, Capabilities capabilities, 
                                                   String proxyHost, int proxyPort, String username, String password) {
        log.info("Creating AndroidDriver with tunnel proxy: {}:{}, auth: {}", proxyHost, proxyPort, username != null ? "enabled" : "disabled");
        
        HttpCommandExecutor executor = createAppiumTunnelExecutor(remoteAddress, proxyHost, proxyPort, username, password);
        return new AndroidDriver(executor, capabilities);
    }
    
    /**
     * Differs from the proxy overload only by taking a String where that one takes an int port, so
     * the argument types decide whether a tunnel proxy or basic auth is used.
     */
    public static AndroidDriver createAndroidDriver(URL remoteAddress, Capabilities capabilities,
                                                   String username, String password) {
        log.info("Creating AndroidDriver with basic auth for: {}", remoteAddress);
        HttpCommandExecutor executor = createAppiumAuthExecutor(remoteAddress, username, password);
        return new AndroidDriver(executor, capabilities);
    }
    
    public static IOSDriver createIOSDriver(URL remoteAddress, Capabilities capabilities, 
                                           String proxyHost, int proxyPort) {
        return createIOSDriver(remoteAddress, capabilities, proxyHost, proxyPort, null, null);
    }
    
    /**
     * Same flow as the Android tunnel method, ending in an IOSDriver.
     */
    public static IOSDriver createIOSDriver(URL remoteAddress, Capabilities capabilities, 
                                           String proxyHost, int proxyPort, String username, String password) {
        log.info("Creating IOSDriver with tunnel proxy: {}:{}, auth: {}", proxyHost, proxyPort, username != null ? "enabled" : "disabled");
        
        HttpCommandExecutor executor = createAppiumTunnelExecutor(remoteAddress, proxyHost, proxyPort, username, password);
        return new IOSDriver(executor, capabilities);
    }
    
    /**
     * Basic-auth path with no proxy, ending in an IOSDriver.
     */
    public static IOSDriver createIOSDriver(URL remoteAddress, Capabilities capabilities,
                                           String username, String password) {
        log.info("Creating IOSDriver with basic auth for: {}", remoteAddress);
        HttpCommandExecutor executor = createAppiumAuthExecutor(remoteAddress, username, password);
        return new IOSDriver(executor, capabilities);
    }
    
    public static FlutterAndroidDriver createFlutterAndroidDriver(URL remoteAddress, Capabilities capabilities, 
                                                                 String proxyHost, int proxyPort) {
        return createFlutterAndroidDriver(remoteAddress, capabilities, proxyHost, proxyPort, null, null);
    }
    
    /**
     * Same tunnel flow, ending in a FlutterAndroidDriver.
     */
    public static FlutterAndroidDriver createFlutterAndroidDriver(URL remoteAddress, Capabilities capabilities, 
                                                                 String proxyHost, int proxyPort, String username, String password) {
        log.info("Creating FlutterAndroidDriver with tunnel proxy: {}:{}, auth: {}", proxyHost, proxyPort, username != null ? "enabled" : "disabled");
        
        HttpCommandExecutor executor = createAppiumTunnelExecutor(remoteAddress, proxyHost, proxyPort, username, password);
        return new FlutterAndroidDriver(executor, capabilities);
    }
    
    public static FlutterAndroidDriver createFlutterAndroidDriver(URL remoteAddress, Capabilities capabilities,
                                                                 String username, String password) {
        log.info("Creating FlutterAndroidDriver with basic auth for: {}", remoteAddress);
        HttpCommandExecutor executor = createAppiumAuthExecutor(remoteAddress, username, password);
        return new FlutterAndroidDriver(executor, capabilities);
    }

    /**
     * Environment settings win whenever they hold a non-null hostname; otherwise the web driver
     * settings value is used, or null if that object is null. For example, an environment hostname
     * of null and a web value of "tunnel-a" yields "tunnel-a". A null result means neither source
     * supplied one.
     */
    public static String getConnectTunnelHostName(WebDriverSettingsDTO webDriverSettings,
                                                 EnvironmentSettings environmentSettings) {
        if (environmentSettings != null && environmentSettings.getConnectTunnelHostname() != null) {
            return environmentSettings.getConnectTunnelHostname();
        }
        return webDriverSettings != null ? webDriverSettings.getConnectTunnelHostname() : null;
    }

    /**
     * Uses the same precedence as the hostname lookup; the boxed Integer can be null, so callers
     * must check it before using it as an int.
     */
    public static Integer getConnectTunnelPort(WebDriverSettingsDTO webDriverSettings,
                                              EnvironmentSettings environmentSettings) {
        if (environmentSettings != null && environmentSettings.getConnectTunnelPort() != null) {
            return environmentSettings.getConnectTunnelPort();
        }
        return webDriverSettings != null ? webDriverSettings.getConnectTunnelPort() : null;
    }
    
    public static FlutterIOSDriver createFlutterIOSDriver(URL remoteAddress, Capabilities capabilities, 
                                                         String proxyHost, int proxyPort) {
        return createFlutterIOSDriver(remoteAddress, capabilities, proxyHost, proxyPort, null, null);
    }
    
    /**
     * Same tunnel flow, ending in a FlutterIOSDriver.
     */
    public static FlutterIOSDriver createFlutterIOSDriver(URL remoteAddress, Capabilities capabilities, 
                                                         String proxyHost, int proxyPort, String username, String password) {
        log.info("Creating FlutterIOSDriver with tunnel proxy: {}:{}, auth: {}", proxyHost, proxyPort, username != null ? "enabled" : "disabled");
        
        HttpCommandExecutor executor = createAppiumTunnelExecutor(remoteAddress, proxyHost, proxyPort, username, password);
        return new FlutterIOSDriver(executor, capabilities);
    }
    
    public static FlutterIOSDriver createFlutterIOSDriver(URL remoteAddress, Capabilities capabilities,
                                                         String username, String password) {
        log.info("Creating FlutterIOSDriver with basic auth for: {}", remoteAddress);
        HttpCommandExecutor executor = createAppiumAuthExecutor(remoteAddress, username, password);
        return new FlutterIOSDriver(executor, capabilities);
    }
    
    /**
     * Credential-free form of the tunnel helper; passes null username and password.
     */
    private static HttpCommandExecutor createAppiumTunnelExecutor(URL url, String proxyHost, int proxyPort) {
        return createAppiumTunnelExecutor(url, proxyHost, proxyPort, null, null);
    }
    
    /**
     * Creates an executor bound to Appium's mobile command set and the remote URL, then has the
     * tunnel proxy applied before any driver uses it. The URL is also passed as a string base
     * address.
     */
    private static HttpCommandExecutor createAppiumTunnelExecutor(URL url, String proxyHost, int proxyPort, String username, String password) {
        AppiumCommandExecutor executor = new AppiumCommandExecutor(MobileCommand.commandRepository, url);
        
        // Use unified tunnel proxy injection
        TunnelProxyDriverFactory.injectTunnelProxyIntoExecutor(executor, proxyHost, proxyPort, url.toString(), username, password);
        return executor;
    }
    
    /**
     * Public so that callers can build an auth-only executor without creating a driver; it uses
     * the same Appium command repository as the tunnel helper.
     */
    public static HttpCommandExecutor createAppiumAuthExecutor(URL url, String username, String password) {
        log.info("Creating AppiumCommandExecutor with basic auth for: {}", url);
        AppiumCommandExecutor executor = new AppiumCommandExecutor(MobileCommand.commandRepository, url);
        
        // Use unified auth header injection
        TunnelProxyDriverFactory.injectBasicAuthIntoExecutor(executor, username, password);
        return executor;
    }
    
    /**
     * Applies the tunnel proxy to an executor the caller already owns, using the four-argument
     * injection that takes no credentials.
     */
    public static void injectTunnelProxy(HttpCommandExecutor executor, 
                                       String proxyHost, int proxyPort, String baseUrl) {
        log.info("Injecting tunnel proxy into executor: {}:{}", proxyHost, proxyPort);
        TunnelProxyDriverFactory.injectTunnelProxyIntoExecutor(executor, proxyHost, proxyPort, baseUrl);
    }

    /**
     * Wraps an existing executor instead of creating a new one. It always produces a plain
     * AndroidDriver or IOSDriver, never a Flutter driver, and passes empty DesiredCapabilities.
     */
    public static RemoteWebDriver createDriverForRejoin(HttpCommandExecutor executor, boolean isAndroid) {
        if (isAndroid) {
            log.debug("Creating AndroidDriver for rejoin session");
            return new AndroidDriver(executor, new DesiredCapabilities());
        } else {
            log.debug("Creating IOSDriver for rejoin session");
            return new IOSDriver(executor, new DesiredCapabilities());
        }
    }
}
