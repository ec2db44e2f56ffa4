/*
 * Spring service that listens for auto-heal false-positive metric events and reacts to each one
 * with a single debug log line, sending no data onward.
 */
package com.draralio.testengine.metric.service;

import com.draralio.testengine.metric.event.AutoHealFalsePositiveMetricEvent;
import com.draralio.testengine.metric.event.MetricEvent;

import lombok.extern.log4j.Log4j2;

import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;

@Log4j2
@Service
public class AutoHealFalsePositiveMetricsService extends MetricsService {

  public AutoHealFalsePositiveMetricsService() {
  }

  /**
   * Spring invokes this for AutoHealFalsePositiveMetricEvent and its subtypes; the argument is
   * ignored.
   */
  @EventListener(AutoHealFalsePositiveMetricEvent.class)
  @Override
  public void export(MetricEvent metricEvent) {
    log.debug("Auto heal false positive metric event received (telemetry export disabled)");
  }
}
