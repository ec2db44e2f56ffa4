/*
 * Turns each published auto-heal metric event into one AutoHealAnalyticsData record and appends it
 * to the auto-heal section of the event's test case result, so records for a test case build up
 * across events. Spring routes AutoHealMetricEvent instances to export, which hands them to
 * populateAnalyticsDataList. That method combines the step result, test step, element properties
 * and custom attributes from the event with tenant ids from TestDeviceRunner's static environment.
 * It takes the status either from the event's own result or from the step's auto-heal metadata.
 */
package com.draralio.testengine.metric.service;

import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.autoheal.AutoHealAnalyticsData;
import com.draralio.testengine.entity.autoheal.AutoHealStatus;
import com.draralio.testengine.entity.autoheal.AutoHealTestCaseResult;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.entity.autoheal.AutoHealedStepResult;
import com.draralio.testengine.metric.event.AutoHealMetricEvent;
import com.draralio.testengine.metric.event.MetricEvent;
import com.draralio.testengine.runners.TestDeviceRunner;

import lombok.extern.log4j.Log4j2;

import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;

@Log4j2
@Service
public class AutoHealMetricsService extends MetricsService {
  
  /**
   * The cast below relies on this filter: calling export directly with another MetricEvent type
   * throws ClassCastException before the helper's try block.
   */
  @EventListener(AutoHealMetricEvent.class)
  @Override
  public void export(MetricEvent metricEvent) {
    populateAnalyticsDataList((AutoHealMetricEvent)metricEvent);
  }
  
  /**
   * Returns without adding a record when the step result, test case result or element properties
   * are missing; any exception while building the record is caught and logged instead of leaving
   * the listener.
   */
  private void populateAnalyticsDataList(AutoHealMetricEvent autoHealEvent){
    try {
      TestCaseStepResult stepResult = autoHealEvent.getCurrentStepResult();
      TestCaseResult testCaseResult = autoHealEvent.getTestCaseResult();

      // Validate required data is available
      if (stepResult == null ||  testCaseResult == null) {
        log.debug("Step result is null, skipping analytics data population");
        return;
      }

      // Get element properties for element ID and UI identifier info
      TestCaseStepEntity testStep = autoHealEvent.getTestStep();
      // The element is found under the ui-identifier key, the same key later used to pick the
      // healed element from the step's auto-heal metadata; a missing test step ends in the catch
      // block.
      ElementPropertiesEntity properties = (ElementPropertiesEntity) testStep.getUiIdentifiersMap().get("ui-identifier");
      
      if (properties == null || properties.getUiIdentifierEntity() == null) {
        log.debug("Element properties not available, skipping analytics data population");
        return;
      }

      AutoHealAnalyticsData analyticsData = new AutoHealAnalyticsData();
      analyticsData.setElementId(properties.getUiIdentifierEntity().getId());
      analyticsData.setElementName(properties.getUiIdentifierName());
      
      // Set context data
      analyticsData.setTenantId(Long.valueOf(TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantId()));
      // Tenant ids come from the runner's static environment rather than from the event.
      analyticsData.setTenantTsId(Long.valueOf(TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantTsid()));
      analyticsData.setTestCaseResultId(stepResult.getTestCaseResultId());
      analyticsData.setTestStepResultId(stepResult.getUuid());
      
      // Set basic analytics data from metric event
      analyticsData.setAutoHealType(autoHealEvent.getAutoHealType());
      
      // Extract autoheal.action from custom attributes
      analyticsData.setAutoHealAction((String) autoHealEvent.getCustomAttributes().get("autoheal.action"));
      
      analyticsData.setDuration(autoHealEvent.getDuration());
      // One timestamp, in milliseconds since the epoch, fills both autoHealedAt and
      // createdAtEpoch, so the two always match.
      long currentTime = System.currentTimeMillis();
      analyticsData.setAutoHealedAt(currentTime);
      analyticsData.setCreatedAtEpoch(currentTime);
      
      // Set element-specific data from ui identifier
      analyticsData.setLocatorType(properties.getFindByType());
      analyticsData.setElementCreateType(properties.getUiIdentifierEntity().getCreatedType());
      
      // Set step result data
      analyticsData.setErrorCode(stepResult.getErrorCode());
      
      // Set application type from metric event
      analyticsData.setApplicationType(autoHealEvent.getApplicationType());
      
      // Add custom attributes from metric event
      analyticsData.setEntryReason((String) autoHealEvent.getCustomAttributes().get("autoheal.entry.reason"));
      // Each custom attribute is cast to its expected type: a missing key yields null, but a value
      // of another type, such as a Long under autoheal.anchors.count, throws ClassCastException
      // and no record is added.
      analyticsData.setAnchorsCount((Integer) autoHealEvent.getCustomAttributes().get("autoheal.anchors.count"));
      analyticsData.setFoundUnique((Boolean) autoHealEvent.getCustomAttributes().get("autoheal.found.unique"));
      analyticsData.setGenaiVerdict((String) autoHealEvent.getCustomAttributes().get("autoheal.genai.verdict"));
      analyticsData.setCuResponse((String) autoHealEvent.getCustomAttributes().get("autoheal.cu.response"));
      analyticsData.setCuCoordinatesResolved((Boolean) autoHealEvent.getCustomAttributes().get("autoheal.cu.coord.resolved"));
      analyticsData.setBackupFetchStatus((String) autoHealEvent.getCustomAttributes().get("autoheal.backup.fetch.status"));
      analyticsData.setBackupLeafCount((Integer) autoHealEvent.getCustomAttributes().get("autoheal.backup.leaf.count"));
      analyticsData.setBackupHostCount((Integer) autoHealEvent.getCustomAttributes().get("autoheal.backup.host.count"));
      
      // Populate status from the event result or the step's auto-heal metadata
      if(autoHealEvent.isDataEvent() ) {
        analyticsData.setStatus(autoHealEvent.getResult() ? AutoHealStatus.SUCCESS.name() : AutoHealStatus.FAILURE.name());
      }else {
        AutoHealedStepResult autoHealedStepResult = stepResult.getAutoHealMetadata();
        String autoHealResult = autoHealedStepResult != null && autoHealedStepResult.getStatus() != null ?
                autoHealedStepResult.getStatus().name() : AutoHealStatus.FAILURE.name();
        analyticsData.setStatus(autoHealResult);

        String autoHealType = autoHealEvent.getAutoHealType();
        // Only the AUTOHEAL and AUTOHEAL_V2 types also copy healed-element details; for other
        // types those fields stay unset.
        boolean isUmbrellaEvent = "AUTOHEAL".equals(autoHealType) || "AUTOHEAL_V2".equals(autoHealType);

        if (isUmbrellaEvent && autoHealedStepResult != null) {
          AutoHealedElement healedElement = autoHealedStepResult.getHealedElements().get("ui-identifier");
          if (healedElement != null) {
            if (healedElement.getActionType() != null) {
              analyticsData.setAutoHealActionPerformed(healedElement.getActionType().name());
            }
            if (healedElement.getHealType() != null) {
              analyticsData.setAutoHealTypePerformed(healedElement.getHealType().name());
            }
            analyticsData.setBackupIterations(healedElement.getBackupIterations());
            analyticsData.setIsKeyNotFoundInContext(healedElement.getIsKeyNotFoundInContext());
          }
        }
    }
    // The container is created on the first event for a test case, so later events append to the
    // same container on the shared TestCaseResult.
    if (testCaseResult.getAutoHealTestCaseResult() == null){
      testCaseResult.setAutoHealTestCaseResult(new AutoHealTestCaseResult());
    }
      testCaseResult.getAutoHealTestCaseResult().addEventMetric(analyticsData);
      
      log.debug("Added auto-heal analytics data to step result list for element: {}", 
                properties.getUiIdentifierEntity().getId());

    } catch (Exception e) {
      // Passing the exception as the last argument keeps its stack trace in the log; the method
      // returns normally either way.
      log.error("Failed to populate auto-heal analytics data list: {}", e.getMessage(), e);
    }
  }


}
