/*
 * Launches an application whose path comes from the step's default test data. The path is sent as
 * the applicationPath parameter of a LAUNCH_APPLICATION request through the gRPC execution client,
 * and a response without success fails the step with a fixed launch message.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import com.proto.agent.ExecuteActionRequest;
import com.proto.agent.ExecuteActionResponse;
import com.proto.agent.ExecuteActionTypes;
import com.draralio.testengine.utilities.StepAssert;

import java.util.Map;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class OpenApplicationSnippet extends WindowsAdvancedSnippet {

  @Override
  public Map<String, String> getEnvSettings() {
    return super.getEnvSettings();
  }

  @Override
  protected void execute() throws Exception {
    log.debug("Executing OpenApplicationSnippet");
    
    String applicationPath = getTestData();
    ExecuteActionRequest executeActionRequest = ExecuteActionRequest.newBuilder()
      .setAction(ExecuteActionTypes.LAUNCH_APPLICATION)
      .putParameters("applicationPath", applicationPath)
      .build();
    ExecuteActionResponse executeActionResponse = getExecutionGrpcClient().executeAction(executeActionRequest);
    StepAssert.postActionAssertion(executeActionResponse.getSuccess(), "Launch application failed");
  }
}
