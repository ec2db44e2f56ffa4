/*
 * Opens a Windows application in a new driver session registered under a caller-chosen name. The
 * exe path and the session name come from the step's test data. The path is passed as the app
 * capability, merged over the inherited or default capabilities by createNewDriverSession. The
 * session is then stored under the given name and becomes the current driver.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.app;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;

@Log4j2
public class OpenAppNlpSnippet extends DriverSessionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully created an automation session for app <b>%s</b> and named the session, SessionName: <b>%s</b><br>In case if you are automating a different app, you can always switch to any app session using the session name in Test step <b>Switch to application (SESSION_NAME) </b>. ";
  private static final String FAILURE_MESSAGE  = "Unable to create an automated session for app <b>%s</b>, Please verify the executable provided is runnable.";

  @Override
  protected void execute() throws Exception {
    String appPath = getTestData("Exe_Path");
    String sessionName = getTestData("Session_name");
    log.info("Executing open app snippet path: {}, sessionName: {}", appPath,
        sessionName);
    try {
      DesiredCapabilities newCapabilities = new DesiredCapabilities();
      newCapabilities.setCapability("appium:app", appPath);
      RemoteWebDriver remoteWebDriver = createNewDriverSession(newCapabilities);
      // The new session is created before any old session with the same name is closed. If
      // creation throws, the previous session stays open and current.
      closeSessionIfExists(sessionName);
      switchSession(sessionName, remoteWebDriver);
      setSuccessMessage(String.format(SUCCESS_MESSAGE, appPath,
          sessionName));
    } catch (Exception e) {
      // The message names the exe path. The exception is rethrown so the step still fails.
      setErrorMessage(String.format(FAILURE_MESSAGE, appPath));
      throw e;
    }
  }
}
