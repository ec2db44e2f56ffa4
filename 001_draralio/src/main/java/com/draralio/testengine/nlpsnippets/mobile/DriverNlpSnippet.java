package com.draralio.testengine.nlpsnippets.mobile;

import com.google.common.collect.ImmutableMap;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.model.WebViewContext;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.NoSuchContextException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Lombok;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.ScreenOrientation;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.remote.Command;
import org.openqa.selenium.remote.Response;

@Log4j2
public abstract class DriverNlpSnippet extends com.draralio.testengine.nlpsnippets.DriverNlpSnippet {
  @Override
  protected void beforeExecute() throws TestEngineException {
    super.beforeExecute();
    // The base checks run first. This check makes sure the cast in getDriver cannot fail once
    // execute runs.
    if (!AppiumDriver.class.isAssignableFrom(getDriver().getClass())) {
      throw new TestEngineException("Invalid appium driver found.");
    }
  }

  @Override
  protected AppiumDriver getDriver() {
    return (AppiumDriver) super.getDriver();
  }

  public Boolean sessionActive() {
    try {
      Response response = this.getDriver().getCommandExecutor().execute(new Command(this.getDriver().getSessionId(), "status"));
      // Status 0 is the success code, so it reports the session active. Any failure is logged and
      // reported as inactive, whether the command throws, the status is non-zero or it is null.
      return response.getStatus().intValue() == 0 ? Boolean.TRUE : Boolean.FALSE;
    } catch (Exception e) {
      log.error(e.getMessage(), e);
      return Boolean.FALSE;
    }
  }

  protected void setTimeoutException() {
    // Identity comparison works only because sessionActive returns just the Boolean.TRUE and
    // Boolean.FALSE constants.
    if (Boolean.FALSE == sessionActive()) {
      setErrorMessage(
          "Session expired."
      );
    }
  }

  protected WebDriver context(String name)
  {
    AppiumDriver driver = getDriver();
    // A null name throws NullPointerException with this message before any command is sent.
    Lombok.checkNotNull(name, "Must supply a context name");
    try
    {
      driver.execute("switchToContext", ImmutableMap.of("name", name));
    } catch (WebDriverException e)
    {
      // Every WebDriverException from the switch is reported as a missing context, with the
      // original kept as the cause.
      throw new NoSuchContextException("The give context does not exist", e);
    }
    return driver;
  }

  protected Set<WebViewContext> getContextHandles() {
    Set<WebViewContext> results = new HashSet<>();
    Response response = this.getDriver().execute("getContextHandles", ImmutableMap.of());
    Object responseValue = response.getValue();

    // Only an ArrayList response yields contexts; any other value gives an empty set. Map entries
    // lacking title or url get "", and bare entries are cast to String and used as the id.
    if (responseValue instanceof ArrayList) {
      List<Object> returnedValues = (List<Object>) responseValue;
      for (Object value : returnedValues) {
        if (value instanceof Map<?,?>) {
          @SuppressWarnings("unchecked")
          Map<String, Object> map = (Map<String, Object>) value;
          String id = (String) map.get("id");
          String title = (String) map.getOrDefault("title", "");
          String url = (String) map.getOrDefault("url", "");
          results.add(new WebViewContext(id, title, url));
        } else {
          results.add(new WebViewContext((String) value, "", ""));
        }
      }
    }
    return results;
  }

  /**
   * Returns false on null input. Every context with a matching id is removed, not just the first.
   * Removal goes through the iterator so the loop does not throw ConcurrentModificationException.
   */
  public boolean removeContextById(Set<WebViewContext> contexts, String contextId) {
    if (contexts == null || contextId == null)
      return false;

    Iterator<WebViewContext> iterator = contexts.iterator();
    boolean removed = false;

    while (iterator.hasNext()) {
      WebViewContext context = iterator.next();
      if (contextId.equals(context.getId())) {
        iterator.remove();
        removed = true;
      }
    }
    return removed;
  }

  protected void getOrientation() {
    Response response = this.getDriver().execute("getScreenOrientation");
    String orientation = String.valueOf(response.getValue());
    // valueOf needs the exact constant name, for example "LANDSCAPE". Any other text throws
    // IllegalArgumentException.
    this.setActualValue(ScreenOrientation.valueOf(orientation));
  }

  protected void changeOrientation() {
    String orientation = this.getDriver().execute("getScreenOrientation").getValue().toString();
    // Anything other than landscape switches to landscape, including unrecognised values.
    if (ScreenOrientation.LANDSCAPE.value().equalsIgnoreCase(orientation)) {
      this.changeToPortrait();
    } else if (ScreenOrientation.PORTRAIT.value().equalsIgnoreCase(orientation)) {
      this.changeToLandscape();
    } else {
      this.changeToLandscape();
    }
  }

  protected void changeToPortrait() {
    this.getDriver().execute("setScreenOrientation", ImmutableMap.of("orientation", ScreenOrientation.PORTRAIT.value().toUpperCase()));
  }

  protected void changeToLandscape() {
    this.getDriver().execute("setScreenOrientation", ImmutableMap.of("orientation", ScreenOrientation.LANDSCAPE.value().toUpperCase()));
  }

  public String getCurrentContext() {
    AppiumDriver driver = this.getDriver();
    Response response = driver.execute("getCurrentContextHandle", ImmutableMap.of());
    Object value = response.getValue();
    try {
      // A value that is not a String fails this cast and surfaces as WebDriverException rather
      // than ClassCastException.
      return (String) value;
    } catch (ClassCastException ex) {
      throw new WebDriverException("Returned value cannot be converted to List<String>: " + value, ex);
    }
  }
}
