package com.draralio.testengine.drivers;

import com.draralio.testengine.drivers.web.ChromeDriver;
import com.draralio.testengine.drivers.web.ChromeForTestingDriver;
import com.draralio.testengine.drivers.web.EdgeDriver;
import com.draralio.testengine.drivers.web.EdgeIEModeDriver;
import com.draralio.testengine.drivers.web.FirefoxDriver;
import com.draralio.testengine.drivers.web.SafariDriver;
import com.draralio.testengine.drivers.web.WebDriver;
import com.draralio.testengine.entity.Browsers;
import com.draralio.testengine.exceptions.TestEngineException;

import java.net.MalformedURLException;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Driver manager for web and Salesforce sessions; the environment's browser picks the driver type.
 */
@Log4j2
public class WebDriverManager extends DriverManager {

  WebDriverManager() {
    // Hidden constructor
  }

  @Override
  protected RemoteWebDriver createDriverSession() throws TestEngineException, MalformedURLException {
    Browsers browser = Browsers.getBrowser(getSettings().getBrowser());
    if (browser == null) {
      throw new TestEngineException("Unsupported browser " + getSettings().getBrowser());
    }
    WebDriver webDriver = switch (browser) {
      case GoogleChrome -> new ChromeDriver();
      case GoogleChromeForTesting -> new ChromeForTestingDriver();
      case MozillaFirefox -> new FirefoxDriver();
      case MicrosoftEdge -> new EdgeDriver();
      case InternetExplorer -> new EdgeIEModeDriver();
      case Safari -> new SafariDriver();
    };
    log.debug("Creating {} session", browser);
    this.setDriver(webDriver);
    return this.getDriver().createSession();
  }
}
