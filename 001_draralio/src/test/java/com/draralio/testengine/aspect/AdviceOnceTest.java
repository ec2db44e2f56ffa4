package com.draralio.testengine.aspect;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.draralio.testengine.service.PageSourceUploader;
import com.draralio.testengine.service.TimingLogService;
import com.draralio.testengine.service.stepresult.StepResultUpdateService;

import java.io.StringWriter;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.ThreadContext;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.junit.jupiter.api.Test;

/**
 * Each @TimeIt method runs through ExecutionLogAspect.measureExecutionTime exactly once, both when
 * ajc weaves it at build time and when the class is already in woven form (PageSourceUploader).
 */
class AdviceOnceTest {
  private static final String TIMER = TimingLogService.class.getName();

  @Test
  void timedMethodsGoThroughTheirAdviceOnce() {
    String log = timerLog(() -> {
      StepResultUpdateService.postStepResults(false, false);
      new PageSourceUploader().uploadPageSourceForFailedStep();
    });
    assertEquals(1, count(log, "Timer BEGIN: (API) Batch-update step results (S3)"));
    assertEquals(1, count(log, "Timer END: (API) Batch-update step results (S3)"));
    assertEquals(1, count(log, "Timer BEGIN: Uploading page source for failed step"));
    assertEquals(1, count(log, "Timer END: Uploading page source for failed step"));
  }

  /** What TimingLogService writes while the calls run (it writes only with LOG_LEVEL DEBUG). */
  private static String timerLog(Runnable calls) {
    var context = (LoggerContext) LogManager.getContext(false);
    var out = new StringWriter();
    var appender = WriterAppender.newBuilder().setName("advice-once").setTarget(out)
        .setLayout(PatternLayout.newBuilder().withPattern("%m%n").build()).build();
    appender.start();
    ThreadContext.put("LOG_LEVEL", "DEBUG");
    Configurator.setLevel(TIMER, Level.DEBUG);
    context.getConfiguration().getLoggerConfig(TIMER).addAppender(appender, null, null);
    context.updateLoggers();
    try {
      calls.run();
    } finally {
      ThreadContext.remove("LOG_LEVEL");
      context.getConfiguration().removeLogger(TIMER);
      context.updateLoggers();
      appender.stop();
    }
    return out.toString();
  }

  private static int count(String text, String line) {
    return text.split(java.util.regex.Pattern.quote(line), -1).length - 1;
  }
}
