/*
 * Returns the HTML source of the current page from the remote web driver held by DriverManager.
 * The call is tagged for metrics under get_page_source_driver.
 */
package com.draralio.testengine.service.screenshot.tools;

import com.draralio.testengine.annotations.CustomAttribute;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.drivers.DriverManager;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.UnhandledAlertException;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.springframework.stereotype.Service;

@Log4j2
@Service
public class SeleniumPageSourceService {

  @Metric(attributes = {@CustomAttribute("get_page_source_driver")})
  public String getPageSource() throws UnhandledAlertException {
    log.debug("Getting page source using selenium driver");
    RemoteWebDriver driver = DriverManager.getRemoteWebDriver();
    // Driver exceptions, such as UnhandledAlertException while an alert is open, reach the caller
    // uncaught.
    return driver.getPageSource();
  }
}
