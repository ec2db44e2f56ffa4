package com.draralio.testengine.runners;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.draralio.stubs.cloudapi.CloudApiStub;
import com.draralio.testengine.ExecutionFixture;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * A REST execution (no browser) run through the start: a data-driven case over two data sets, a
 * step group, a for-loop over a data profile, a while-loop left by a break, a case whose
 * after-test case fails it, a while-loop whose BREAK under a false IF is skipped until a major step
 * fails it and a for-loop past its data, both failing their case, a for-loop filtered on a value
 * one data set lacks (with its child's retry screenshot), and a data-driven case after the cloud
 * stopped the run; results read back from the cloud stand-in.
 */
class RunnerFeaturesTest {

  @Test
  void runsDataDrivenStepGroupLoopAndAfterTestCases() throws Exception {
    CloudApiStub cloud = ExecutionFixture.run(ExecutionFixture.resource("executions/runner-features.json"));
    List<ObjectNode> results = cloud.agents().testCaseResults();

    List<ObjectNode> iterations = results.stream()
        .filter(r -> r.path("testCaseId").asLong() == 201 && r.hasNonNull("testDataSetName")).toList();
    assertEquals("ada SUCCESS,bob FAILURE", iterations.stream()
        .map(r -> r.path("testDataSetName").asText() + " " + r.path("result").asText()).collect(Collectors.joining(",")));
    assertEquals("FAILURE", cloud.agents().testCaseResult(2001).path("result").asText());

    ObjectNode group = results.stream().filter(r -> r.path("testCaseId").asLong() == 301).findFirst().orElseThrow();
    assertEquals("SUCCESS: \"2 > 1\" is evaluated as true", steps(group));
    assertEquals("SUCCESS", cloud.agents().testCaseResult(2002).path("result").asText());

    assertEquals("SUCCESS:Loop executed successfully|SUCCESS:Iteration 1 executed successfully|SUCCESS: \"Ada != Eve\" is evaluated as true"
        + "|SUCCESS:Iteration 2 executed successfully|SUCCESS: \"Bob != Eve\" is evaluated as true", steps(cloud.agents().testCaseResult(2003)));
    assertEquals("Test Case executed successfully", cloud.agents().testCaseResult(2003).path("message").asText());
    assertEquals("SUCCESS:Loop executed successfully|SUCCESS:Iteration 1 executed successfully|SUCCESS: \"Ada != Eve\" is evaluated as true",
        steps(cloud.agents().testCaseResult(2010)));
    // the iteration's screenshot names for its child step: its own and that of its one retry
    String presigned = "/api/agents/presigned-url";
    for (int wait = 0; wait < 50 && cloud.agents().received(presigned).isEmpty(); wait++) {
      Thread.sleep(100);
    }
    assertEquals("[2102.png, 2102-1.png]", cloud.agents().received(presigned).stream().flatMap(request -> request.findValuesAsText("path").stream())
        .filter(path -> path.contains("2102")).map(path -> path.substring(path.lastIndexOf("2102"))).toList().toString());

    ObjectNode whileLoop = cloud.agents().testCaseResult(2004);
    assertEquals("SUCCESS", whileLoop.path("result").asText());
    assertEquals("WHILE_LOOP_HEADER,WHILE_LOOP,BREAK_LOOP", whileLoop.path("stepResults").findValuesAsText("resultType")
        .stream().collect(Collectors.joining(",")));

    ObjectNode host = cloud.agents().testCaseResult(2005);
    assertEquals("FAILURE AfterTest Case failed", host.path("result").asText() + " " + host.path("message").asText());
    assertEquals("FAILURE:Test Case Result Check failed. Expected Result: FAILURE, Obtained Result: SUCCESS",
        steps(cloud.agents().testCaseResult(4001)));

    assertEquals("FAILURE:While loop execution failed|FAILURE: \"1 == 1\" is evaluated as true|SUCCESS: \"1 == 2\" is evaluated as false "
        + "|NOT_EXECUTED:" + TestCaseRunner.CONDITIONAL_STEP_SKIP_MESSAGE + "|FAILURE: \"1 == 2\" is evaluated as false "
        + "|NOT_EXECUTED:Major Test step failed .", steps(cloud.agents().testCaseResult(2006)));
    assertEquals("FAILURE:Loop execution failed|FAILURE:Iteration 1 execution failed|NOT_EXECUTED:end index must be less than or equals"
        + " to size of test data 1. but its value is 9 |NOT_EXECUTED:Major Test step failed .", steps(cloud.agents().testCaseResult(2007)));

    ObjectNode stopped = cloud.agents().testCaseResult(2012);
    assertEquals("STOPPED User stopped the Test Plan from Agent", stopped.path("result").asText() + " " + stopped.path("message").asText());
    cloud.stop();
  }

  @Test
  void testCaseResultCheckInAnIterationComparesTheSuitesLastResult() throws Exception {
    CloudApiStub cloud = ExecutionFixture.run(ExecutionFixture.resource("executions/runner-iteration.json"));
    assertEquals("SUCCESS:Successfully checked the test case result.", steps(cloud.agents().testCaseResult(2008)));
    cloud.stop();
  }

  @Test
  void aStepWhosePrerequisiteHasNotRunIsNotExecuted() throws Exception {
    CloudApiStub cloud = ExecutionFixture.run(ExecutionFixture.resource("executions/runner-prerequisite.json"));
    assertEquals("NOT_EXECUTED:A prerequisite step failed or was not executed.|SUCCESS: \"1 == 1\" is evaluated as true",
        steps(cloud.agents().testCaseResult(2201)));
    cloud.stop();
  }

  private static String steps(JsonNode testCaseResult) {
    StringBuilder steps = new StringBuilder();
    testCaseResult.path("stepResults").forEach(step -> steps.append(steps.isEmpty() ? "" : "|")
        .append(step.path("result").asText()).append(':').append(step.path("message").asText()));
    return steps.toString();
  }
}
