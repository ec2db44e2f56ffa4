/*
 * Spring service that receives element metric events and only writes a debug log line for each,
 * exporting nothing from the event.
 */
package com.draralio.testengine.metric.service;

import com.draralio.testengine.metric.event.ElementMetricEvent;
import com.draralio.testengine.metric.event.MetricEvent;

import lombok.extern.log4j.Log4j2;

import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;

@Log4j2
@Service
public class ElementMetricsService extends MetricsService {

  public ElementMetricsService() {
  }

  /**
   * Spring invokes this for every ElementMetricEvent it publishes; the event itself is not read.
   */
  @EventListener(ElementMetricEvent.class)
  @Override
  public void export(MetricEvent metricEvent) {
    log.debug("Element metric event received (telemetry export disabled)");
  }
}
