/*
 * Spring service that listens for kibbutz runner metric events and only records each arrival as a
 * debug log line, sending nothing onward.
 */
package com.draralio.testengine.metric.service;

import com.draralio.testengine.metric.event.KibbutzRunnerMetricEvent;
import com.draralio.testengine.metric.event.MetricEvent;

import lombok.extern.log4j.Log4j2;

import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;

@Log4j2
@Service
public class KibbutzRunnerMetricsService extends MetricsService {

  public KibbutzRunnerMetricsService() { }

  /**
   * Spring invokes this for every KibbutzRunnerMetricEvent; the event's contents are not used.
   */
  @EventListener(KibbutzRunnerMetricEvent.class)
  @Override
  public void export(MetricEvent metricEvent) {
    log.debug("Kibbutz runner metric event received (telemetry export disabled)");
  }
}
