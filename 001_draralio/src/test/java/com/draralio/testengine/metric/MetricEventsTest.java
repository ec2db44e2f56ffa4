/*
 * Builds the thread-local execution state an auto-heal metric needs: an environment, a test case
 * result, a step with a UI identifier, and a step result. It then starts a Spring context holding
 * only AutoHealMetricsService, publishes an AutoHealMetricEvent, and reads the analytics row added
 * to the test case result. clear runs before and after each test so the stacks and the runner's
 * thread locals do not carry over between tests.
 */
package com.draralio.testengine.metric;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.autoheal.AutoHealAnalyticsData;
import com.draralio.testengine.metric.event.AutoHealMetricEvent;
import com.draralio.testengine.metric.service.AutoHealMetricsService;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.ObjectMapperService;
import com.draralio.testengine.service.state.execution.TestRunTestCaseStateService;
import com.draralio.testengine.service.state.execution.TestRunTestStepStateService;

import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * A metric event published on the application context, as MetricAspect publishes it, reaches the
 * service for its kind: an auto-heal event becomes a row of its test case result's analytics.
 */
class MetricEventsTest {

  @BeforeEach
  @AfterEach
  void clear() {
    TestRunTestCaseStateService.clearTestCaseResultStack();
    TestRunTestStepStateService.clearTestStepStack();
    TestRunTestStepStateService.clearStepResultStack();
    TestDeviceRunner.clearAllTestDeviceThreadLocals();
  }

  @Test
  void anAutoHealEventBecomesAnAnalyticsRowOfItsTestCaseResult() throws Exception {
    ObjectMapperService json = new ObjectMapperService();
    // The environment has a web application type, both debug flags off, and tenant ids in its
    // envSettings.
    TestDeviceRunner.setRunnerEnvironmentEntity(json.parseJson("""
        {"applicationType": "WebApplication", "runInWebDebug": false, "runInMobileDebug": false,
         "envSettings": {"tenantId": "1", "tenantTsid": "2"}}""", EnvironmentEntity.class));
    TestCaseResult testCaseResult = new TestCaseResult();
    TestRunTestCaseStateService.pushTestCaseResultToStack(testCaseResult);
    // The uiIdentifierEntity id of 3 is the value the analytics row must report as its element id.
    TestRunTestStepStateService.pushStepToStack(json.parseJson("""
        {"id": 1, "uiIdentifiersMap": {"ui-identifier": {"uiIdentifierName": "greeting", "uiIdentifierEntity": {"id": 3}}}}""",
        TestCaseStepEntity.class));
    TestRunTestStepStateService.pushStepResultToStack(new TestCaseStepResult());
    // Spring's default multicaster calls listeners synchronously inside publishEvent, so the row
    // exists before try-with-resources closes the context.
    try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(AutoHealMetricsService.class)) {
      // The event carries the value 5, the flag true, and the attributes for a SAVED_LOCATOR_HEAL
      // of type FOUND.
      context.publishEvent(new AutoHealMetricEvent(5L, true, Map.of("autoheal.type", "SAVED_LOCATOR_HEAL", "autoheal.action", "FOUND")));
    }
    AutoHealAnalyticsData row = testCaseResult.getAutoHealTestCaseResult().getEventMetrics().get(0);
    assertEquals(3L, row.getElementId());
    // Type and status are joined into one string so one assertion checks both. A FOUND action with
    // the flag true must give SUCCESS.
    assertEquals("SAVED_LOCATOR_HEAL:SUCCESS", row.getAutoHealType() + ":" + row.getStatus());
  }
}
