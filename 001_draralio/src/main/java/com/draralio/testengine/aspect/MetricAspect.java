/*
 * Publishes a metric event after each @Metric method runs. sendMetrics times the call and, whether
 * it returns or throws, hands the duration and result to sendAfterMetrics. That method resolves
 * the annotation's attributes, sending values that start with # through SpEL, and drops V1
 * auto-heal events while a V2 auto-heal flow is active. It publishes the event through the
 * application context taken from TestDeviceRunner. Failures while building or sending the metric
 * are logged and swallowed.
 */
package com.draralio.testengine.aspect;

import com.draralio.testengine.annotations.CustomAttribute;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.metric.enums.MetricEventType;
import com.draralio.testengine.metric.event.MetricEventFactory;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.AutoHealStateService;
import com.draralio.testengine.service.SpELExpressionEvaluatorService;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import lombok.extern.log4j.Log4j2;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
@Log4j2
public class MetricAspect {
  /**
   * autoheal.type values counted as V1; only these can be suppressed.
   */
  private static final Set<String> V1_AUTO_HEAL_TYPE_ENUMS = Set.of(
     "AUTOHEAL",
     "SAVED_LOCATOR_HEAL",
     "BACKUP_LOCATOR_HEAL",
     "LEGACY_AUTOHEAL",
     "GEN_AI_AUTOHEAL",
     "COMPUTER_USE_AUTOHEAL"
    );

  @Around("@annotation(com.draralio.testengine.annotations.Metric) && execution(* *(..))")
  public Object sendMetrics(ProceedingJoinPoint joinPoint) throws Throwable {
    var methodSignature = (MethodSignature) joinPoint.getSignature();
    var metricAnnotation = methodSignature.getMethod().getAnnotation(Metric.class);
    var start = System.currentTimeMillis();
    // Stays null if proceed throws, so a failed call reports a null result and its exception
    // propagates after the finally block.
    Object result = null;
    try {
      result = joinPoint.proceed();
    } finally {
      long duration = System.currentTimeMillis() - start;
      sendAfterMetrics(joinPoint, metricAnnotation, duration, result);
    }
    return result;
  }

  private void sendAfterMetrics(ProceedingJoinPoint joinPoint, Metric metricAnnotation, long duration, Object result) {
    // Checked first, so a disabled annotation costs no SpEL evaluation.
    if (!metricAnnotation.sendAfterMetrics()) return;
    try {
      var attributes = evaluateAttributes(metricAnnotation.attributes(), joinPoint);
      if (shouldSuppressV1AutoHealEmission(metricAnnotation.type(), attributes)) return;
      var applicationContext = TestDeviceRunner.getApplicationContext();
      // Without a context the event is skipped with no log.
      if (applicationContext != null) {
        var metricEvent = new MetricEventFactory().create(metricAnnotation.type(), attributes, duration, result);
        applicationContext.publishEvent(metricEvent);
      }
    } catch (Throwable e) {
      log.error("Ignoring failed metrics {}", e.getMessage(), e);
    }
  }

  /**
   * Suppresses auto-heal metric events carrying a V1 auto-heal type while a
   * V2 auto-heal flow is in progress, so the same step is not reported twice.
   */
  private boolean shouldSuppressV1AutoHealEmission(MetricEventType type, Map<String, Object> attributes) {
    // Suppression needs all three: type AUTO_HEAL, an autoheal.type String from the V1 set, and a
    // current context in V2 flow. For example, "SAVED_LOCATOR_HEAL" during a V2 flow is dropped.
    if (type != MetricEventType.AUTO_HEAL) return false;
    Object autoHealType = attributes.get("autoheal.type");
    if (!(autoHealType instanceof String)) return false;
    if (!V1_AUTO_HEAL_TYPE_ENUMS.contains((String) autoHealType)) return false;
    try {
      var ctx = AutoHealStateService.getAutoHealContext();
      return ctx != null && ctx.isV2Flow();
    } catch (Throwable ignore) {
      return false;
    }
  }

  private Map<String, Object> evaluateAttributes(CustomAttribute[] customAttributes, ProceedingJoinPoint joinPoint) {
    var attributes = new HashMap<String, Object>();
    var spELExpressionEvaluator = new SpELExpressionEvaluatorService();
    // Later attributes overwrite earlier ones with the same key, so two attributes left on the
    // default key keep only the last value.
    for (CustomAttribute customAttribute : customAttributes) {
      var key = customAttribute.key();
      var value = customAttribute.value();
      // Only values starting with # are evaluated; all others are stored as literal strings.
      if (value.startsWith("#")) {
        value = spELExpressionEvaluator.evaluateSpELExpression(customAttribute.value(), joinPoint);
      }
      attributes.put(key, value);
    }
    return attributes;
  }
}
