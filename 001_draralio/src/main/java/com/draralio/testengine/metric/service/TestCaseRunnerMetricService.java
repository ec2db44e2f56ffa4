/*
 * Spring service that listens for test case runner events and responds to each with a single debug
 * log line, sending no data anywhere.
 */
package com.draralio.testengine.metric.service;

import com.draralio.testengine.metric.event.MetricEvent;
import com.draralio.testengine.metric.event.TestCaseRunnerEvent;

import lombok.extern.log4j.Log4j2;

import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;

@Log4j2
@Service
public class TestCaseRunnerMetricService extends MetricsService {

  public TestCaseRunnerMetricService() {
  }

  /**
   * Spring invokes this for every TestCaseRunnerEvent and its subtypes; the argument is ignored.
   */
  @EventListener(TestCaseRunnerEvent.class)
  @Override
  public void export(MetricEvent metricEvent) {
    log.debug("Test case runner metric event received (telemetry export disabled)");
  }
}
