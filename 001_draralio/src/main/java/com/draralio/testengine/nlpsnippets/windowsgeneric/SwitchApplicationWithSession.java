/*
 * Switches to the application of a named session. The step's default test data is sent as
 * sessionName, exactly as read, in a SWITCH_APPLICATION_WITH_SESSION request through the gRPC
 * execution client. A response that reports no success fails the step through StepAssert with a
 * fixed switch message.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import com.proto.agent.ExecuteActionRequest;
import com.proto.agent.ExecuteActionResponse;
import com.proto.agent.ExecuteActionTypes;
import com.draralio.testengine.utilities.StepAssert;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class SwitchApplicationWithSession extends WindowsAdvancedSnippet {

  @Override
  protected void execute() throws Exception {
    log.debug("Executing SwitchApplicationWithSession");
    
    String sessionName = getTestData();
    ExecuteActionRequest executeActionRequest = ExecuteActionRequest.newBuilder()
      .setAction(ExecuteActionTypes.SWITCH_APPLICATION_WITH_SESSION)
      .putParameters("sessionName", sessionName)
      .build();
    ExecuteActionResponse executeActionResponse = getExecutionGrpcClient().executeAction(executeActionRequest);
    StepAssert.postActionAssertion(executeActionResponse.getSuccess(), "Switch Application With Session  failed");
  }
}
