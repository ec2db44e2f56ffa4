/*
 * Spring service that receives auto-heal counter events and only writes one debug log line for
 * each, without sending any metric anywhere.
 */
package com.draralio.testengine.metric.service;

import com.draralio.testengine.metric.event.AutoHealCounterEvent;
import com.draralio.testengine.metric.event.MetricEvent;

import lombok.extern.log4j.Log4j2;

import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;

@Log4j2
@Service
public class AutoHealCounterService extends MetricsService {

  public AutoHealCounterService() {
  }

  /**
   * Spring calls this for each published AutoHealCounterEvent; the event's contents are never
   * read.
   */
  @EventListener(AutoHealCounterEvent.class)
  @Override
  public void export(MetricEvent metricEvent) {
    log.debug("Auto heal counter event received (telemetry export disabled)");
  }
}
