/*
 * Closes the application tied to a named session. The step's default test data becomes the
 * sessionName parameter of a CLOSE_APPLICATION_WITH_SESSION request, which is sent through the
 * gRPC execution client. If the response reports no success, the step fails through StepAssert
 * with the same fixed message the plain close step uses.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import com.proto.agent.ExecuteActionRequest;
import com.proto.agent.ExecuteActionResponse;
import com.proto.agent.ExecuteActionTypes;
import com.draralio.testengine.utilities.StepAssert;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class CloseApplicationWithSession extends WindowsAdvancedSnippet {

  @Override
  protected void execute() throws Exception {
    log.debug("Executing CloseApplicationWithSession");
    
    String sessionName = getTestData();
    ExecuteActionRequest executeActionRequest = ExecuteActionRequest.newBuilder()
      .setAction(ExecuteActionTypes.CLOSE_APPLICATION_WITH_SESSION)
      .putParameters("sessionName", sessionName)
      .build();
    ExecuteActionResponse executeActionResponse = getExecutionGrpcClient().executeAction(executeActionRequest);
    StepAssert.postActionAssertion(executeActionResponse.getSuccess(), "Close application failed");
  }
}
