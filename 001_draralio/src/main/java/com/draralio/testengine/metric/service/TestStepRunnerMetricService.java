/*
 * Spring service that listens for test step runner events and responds to each with one debug log
 * line, sending no metric onward.
 */
package com.draralio.testengine.metric.service;

import com.draralio.testengine.metric.event.MetricEvent;
import com.draralio.testengine.metric.event.TestStepRunnerEvent;

import lombok.extern.log4j.Log4j2;

import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;

@Log4j2
@Service
public class TestStepRunnerMetricService extends MetricsService {

   public TestStepRunnerMetricService() {
}

   /**
    * Called by Spring for each published TestStepRunnerEvent; the argument is never used.
    */
   @EventListener(TestStepRunnerEvent.class)
   @Override
   public void export(MetricEvent metricEvent) {
   log.debug("Test step runner metric event received (telemetry export disabled)");
}
}
