/*
 * Adds logging and timing around Selenium command execution in the custom drivers and around
 * @TimeIt methods. logSeleniumCommand builds a Command from the target's sessionId field and the
 * payload, logs it BEFORE, runs the call through execute, then logs the response as AFTER, or logs
 * the throwable as EXCEPTION and rethrows it. Because execute carries @Metric, MetricAspect's
 * pointcut also covers the driver call. measureExecutionTime picks a timer key and brackets the
 * call with TimingLogService start and end. One shared instance serves every caller through
 * aspectOf.
 */
package com.draralio.testengine.aspect;

import com.draralio.testengine.annotations.CustomAttribute;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.service.ExecutionLogService;
import com.draralio.testengine.service.TimingLogService;

import java.lang.reflect.Field;
import java.util.Objects;

import lombok.extern.log4j.Log4j2;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.openqa.selenium.remote.Command;
import org.openqa.selenium.remote.CommandPayload;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.SessionId;

@Aspect
@Log4j2
public class ExecutionLogAspect {
  private static final ExecutionLogAspect INSTANCE = new ExecutionLogAspect();

  /**
   * The pre-woven classes call this. As the aspect declares it, the weaver adds no aspectOf of its
   * own, and the call sites it weaves use this one too.
   */
  public static ExecutionLogAspect aspectOf() {
    return INSTANCE;
  }

  @Around(value = "execution(* com.draralio.testengine.drivers.web.custom.*.execute(org.openqa.selenium.remote.CommandPayload)) && args(payload)", argNames = "joinPoint,payload")
  public Object logSeleniumCommand(ProceedingJoinPoint joinPoint, CommandPayload payload) throws Throwable {
    String driverCommand = payload.getName();
    try {
      Object target = joinPoint.getTarget();
      Object sessionId;
      try {
        // getDeclaredField looks only at the target's own class, not its superclasses, so a field
        // declared higher up ends in the fallback below.
        Field idField = target.getClass().getDeclaredField("sessionId");
        idField.setAccessible(true);
        sessionId = idField.get(target);
      } catch (Exception e) {
        // Any reflection failure yields an "NA" session so the command is still logged and run.
        sessionId = new SessionId("NA");
      }
      Command command = new Command((SessionId) sessionId, payload);
      ExecutionLogService.logCommand(driverCommand, command, RemoteWebDriver.When.BEFORE);
      // Going through execute instead of proceeding here lets the @Metric advice time only the
      // driver call, not the logging.
      Object response = execute(joinPoint, driverCommand);
      ExecutionLogService.logCommand(driverCommand, response, RemoteWebDriver.When.AFTER);
      return response;
    } catch (Throwable e) {
      // Errors from logging land here as well as command errors; the same throwable is rethrown.
      ExecutionLogService.logCommand(driverCommand, e, RemoteWebDriver.When.EXCEPTION);
      throw e;
    }
  }

  /**
   * The second value starts with #, so MetricAspect passes it to the SpEL evaluator with this join
   * point to yield the command name. The first attribute keeps the default key "key".
   */
  @Metric(
    attributes = {
      @CustomAttribute(value = "driver-command"),
      @CustomAttribute(key = "command", value = "#driverCommand")
    }
  )
  private Object execute(ProceedingJoinPoint joinPoint, String driverCommand) throws Throwable {
    Objects.requireNonNull(driverCommand, "driverCommand must not be null");
    return joinPoint.proceed();
  }

  @Around("@annotation(com.draralio.testengine.annotations.TimeIt) && execution(* *(..))")
  public Object measureExecutionTime(ProceedingJoinPoint joinPoint) throws Throwable {
    var methodSignature = (MethodSignature) joinPoint.getSignature();
    var timeIt = methodSignature.getMethod().getAnnotation(TimeIt.class);
    var key = timeIt.key();
    // A missing key becomes the class and method name, e.g. pkg.LoginPage.submit, and eval is then
    // ignored.
    if (timeIt.key() == null || timeIt.key().isEmpty()) {
      String methodName = joinPoint.getSignature().getName();
      String className = joinPoint.getSignature().getDeclaringTypeName();
      key = String.format("%s.%s", className, methodName);
    } else if (timeIt.eval()) {
      key = TimingLogService.evaluateSpELExpression(joinPoint, timeIt.key());
    }
    var timer = TimingLogService.getInstance();
    timer.start(key);
    // The duration is measured here and handed to end under the same key that start received.
    long start = System.currentTimeMillis();
    try {
      return joinPoint.proceed();
    } finally {
      long duration = System.currentTimeMillis() - start;
      timer.end(duration, key);
    }
  }
}
