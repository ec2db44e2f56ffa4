/*
 * Captures one logger's output while a block of calls runs, then counts exact occurrences of timer
 * and driver-command lines. This shows each advised call produced its entries once and not twice.
 * The log helper attaches a WriterAppender, raises the logger to DEBUG and sets LOG_LEVEL in
 * ThreadContext. In its finally block it removes both the key and the logger's config, so later
 * tests see the earlier logging setup. count matches literal text, so the parentheses in the timer
 * names are not treated as regex groups.
 */
package com.draralio.testengine.aspect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.draralio.testengine.drivers.web.custom.DraralioChromeDriver;
import com.draralio.testengine.drivers.web.custom.DraralioRemoteWebDriver;
import com.draralio.testengine.service.ExecutionLogService;
import com.draralio.testengine.service.PageSourceUploader;
import com.draralio.testengine.service.TimingLogService;
import com.draralio.testengine.service.stepresult.StepResultUpdateService;

import java.io.File;
import java.io.StringWriter;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.ThreadContext;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.junit.jupiter.api.Test;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;

/**
 * Each @TimeIt method runs through ExecutionLogAspect.measureExecutionTime exactly once, both when
 * ajc weaves it at build time and when the class is already in woven form (PageSourceUploader); each
 * command of a custom web driver runs through ExecutionLogAspect.logSeleniumCommand exactly once.
 */
class AdviceOnceTest {
  /**
   * The logger is looked up by the class's full name, which is the name the timer lines are logged
   * under.
   */
  private static final String TIMER = TimingLogService.class.getName();

  @Test
  void timedMethodsGoThroughTheirAdviceOnce() {
    String log = log(TIMER, () -> {
      StepResultUpdateService.postStepResults(false, false);
      new PageSourceUploader().uploadPageSourceForFailedStep();
    });
    // Both BEGIN and END lines are counted for each call. A count of 2 would mean the advice
    // wrapped the method twice.
    assertEquals(1, count(log, "Timer BEGIN: (API) Batch-update step results (S3)"));
    assertEquals(1, count(log, "Timer END: (API) Batch-update step results (S3)"));
    assertEquals(1, count(log, "Timer BEGIN: Uploading page source for failed step"));
    assertEquals(1, count(log, "Timer END: Uploading page source for failed step"));
  }

  @Test
  void driverCommandsGoThroughTheirAdviceOnce() {
    assumeTrue(new File("/usr/bin/chromedriver").canExecute(), "needs Debian's chromium-driver");
    // The remote driver is built after the local one and points at this same service's URL.
    var service = new ChromeDriverService.Builder().usingDriverExecutable(new File("/usr/bin/chromedriver")).build();
    // These flags let Chromium start without a display or sandbox and without relying on the
    // shared-memory directory.
    var options = new ChromeOptions().addArguments("--headless=new", "--no-sandbox", "--disable-dev-shm-usage");
    String log = log(ExecutionLogService.class.getName(), () -> {
      var local = new DraralioChromeDriver(service, options);
      var remote = new DraralioRemoteWebDriver(service.getUrl(), options);
      local.getTitle();
      remote.getTitle();
      remote.quit();
      local.quit();
    });
    // One session is created per driver, so exactly two newSession lines are expected.
    assertEquals(2, count(log, "Driver command newSession returned"), log);
    // count counts occurrences, not lines: the two getTitle calls together must mention getTitle
    // four times.
    assertEquals(4, count(log, "getTitle"), log);
  }

  /** What the logger writes while the calls run (TimingLogService writes only with LOG_LEVEL DEBUG). */
  private static String log(String logger, Runnable calls) {
    // The cast to the core LoggerContext requires Log4j core to be the logging backend.
    var context = (LoggerContext) LogManager.getContext(false);
    var out = new StringWriter();
    // The %m%n pattern writes only the message and a newline, so the counted text has no
    // timestamps or level prefixes.
    var appender = WriterAppender.newBuilder().setName("advice-once").setTarget(out)
        .setLayout(PatternLayout.newBuilder().withPattern("%m%n").build()).build();
    appender.start();
    ThreadContext.put("LOG_LEVEL", "DEBUG");
    Configurator.setLevel(logger, Level.DEBUG);
    // Configurator.setLevel has just given this name its own LoggerConfig, so the appender is
    // attached to it and not to a parent config.
    context.getConfiguration().getLoggerConfig(logger).addAppender(appender, null, null);
    // updateLoggers pushes the changed configuration to loggers that already exist. Without it the
    // new appender might not receive their events.
    context.updateLoggers();
    try {
      calls.run();
    } finally {
      ThreadContext.remove("LOG_LEVEL");
      // Removing the named config drops both the DEBUG level and the appender, so the logger falls
      // back to its parent's settings.
      context.getConfiguration().removeLogger(logger);
      context.updateLoggers();
      appender.stop();
    }
    return out.toString();
  }

  private static int count(String text, String line) {
    // A limit of -1 keeps trailing empty strings, so a match at the very end still counts. For
    // example, "aXbX" split on X gives ["a","b",""], which is 3 pieces and therefore 2
    // occurrences.
    return text.split(java.util.regex.Pattern.quote(line), -1).length - 1;
  }
}
