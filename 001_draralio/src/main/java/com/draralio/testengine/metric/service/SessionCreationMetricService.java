/*
 * Spring service that receives session creation events and only writes a debug log line for each,
 * exporting no metric data.
 */
package com.draralio.testengine.metric.service;

import com.draralio.testengine.metric.event.MetricEvent;
import com.draralio.testengine.metric.event.SessionCreationEvent;

import lombok.extern.log4j.Log4j2;

import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;

@Log4j2
@Service
public class SessionCreationMetricService extends MetricsService {

   public SessionCreationMetricService() {    
   }

   /**
    * Spring calls this for each published SessionCreationEvent; nothing from the event is read.
    */
   @EventListener(SessionCreationEvent.class)
   @Override
   public void export(MetricEvent metricEvent) {
   log.debug("Session creation metric event received (telemetry export disabled)");}
}
