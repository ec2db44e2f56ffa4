/*
 * Runs Android native sessions by creating an AndroidDriver. In Hybrid lab runs it also sets up
 * the mock proxy after the session starts and tears it down before the session ends. Both hooks
 * call the base class first, then read the lab type from TestDeviceRunner's environment entity.
 */
package com.draralio.testengine.drivers;

import com.draralio.testengine.drivers.mobile.AndroidDriver;
import com.draralio.testengine.drivers.mockproxy.AndroidMockProxyConfigurator;
import com.draralio.testengine.entity.ExecutionLabType;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.net.MalformedURLException;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.collections.MapUtils;
import org.openqa.selenium.remote.RemoteWebDriver;

@Log4j2
public class AndroidNativeDriverManager extends DriverManager {

  /**
   * The constructor is package-private, so only classes in this package can create the manager.
   */
  AndroidNativeDriverManager() {
    // Hidden constructor
  }

  @Override
  protected RemoteWebDriver createDriverSession() throws TestEngineException, MalformedURLException {
    // The driver is stored before createSession is called, so getDriver() returns it for the call
    // on the next lines.
    AndroidDriver androidDriver = new AndroidDriver();
    this.setDriver(androidDriver);
    return this.getDriver().createSession();
  }

  @Override
  protected void afterSessionCreateActions() throws TestEngineException {
    super.afterSessionCreateActions();
    ExecutionLabType labType = TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionLabType();
    if (labType == ExecutionLabType.Hybrid) {
      Map<String, String> mockHeaders = TestDeviceRunner.getRunnerEnvironmentEntity()
          .getEnvSettings().getMockServerHeaders();
      // MapUtils.isNotEmpty is false for both null and empty maps, so proxy setup runs only when
      // at least one mock header is configured.
      if (MapUtils.isNotEmpty(mockHeaders)) {
        AndroidMockProxyConfigurator.setup(mockHeaders);
      }
    }
  }

  @Override
  protected void beforeEndSessionActions() {
    super.beforeEndSessionActions();
    ExecutionLabType labType = TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionLabType();
    // Teardown runs for every Hybrid run, including ones where setup was skipped because no
    // headers were configured.
    if (labType == ExecutionLabType.Hybrid) {
      AndroidMockProxyConfigurator.teardown();
    }
  }
}
