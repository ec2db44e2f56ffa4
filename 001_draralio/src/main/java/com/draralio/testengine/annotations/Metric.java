/*
 * Runtime annotation on methods that MetricAspect times, reporting their result as an event of the
 * given type with the listed attributes.
 */
package com.draralio.testengine.annotations;

import com.draralio.testengine.metric.enums.MetricEventType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Metric {
  MetricEventType type() default MetricEventType.GENERIC;
  /**
   * When false, MetricAspect still runs the method but publishes nothing.
   */
  boolean sendAfterMetrics() default true;
  CustomAttribute[]   attributes() default {};
}
