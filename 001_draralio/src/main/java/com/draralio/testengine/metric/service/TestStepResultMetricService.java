/*
 * Spring service that receives test step result metric events and only writes a debug log line for
 * each, exporting nothing.
 */
package com.draralio.testengine.metric.service;

import com.draralio.testengine.metric.event.MetricEvent;
import com.draralio.testengine.metric.event.TestStepResultMetricEvent;

import lombok.extern.log4j.Log4j2;

import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;

@Log4j2
@Service
public class TestStepResultMetricService extends MetricsService {

   public TestStepResultMetricService() {}

   /**
    * Spring invokes this for every TestStepResultMetricEvent and its subtypes; the event itself is
    * not read.
    */
   @EventListener(TestStepResultMetricEvent.class)
   @Override
   public void export(MetricEvent metricEvent) {
   log.debug("Test step result metric event received (telemetry export disabled)");}
}
