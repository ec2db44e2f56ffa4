/*
 * Asks the agent over gRPC to close the current application. The request carries only the
 * CLOSE_CURRENT_APPLICATION action type and no parameters, so nothing from test data is used. If
 * the response reports no success, the step fails through StepAssert with a fixed close message.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import com.proto.agent.ExecuteActionRequest;
import com.proto.agent.ExecuteActionResponse;
import com.proto.agent.ExecuteActionTypes;
import com.draralio.testengine.utilities.StepAssert;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class CloseApplicationSnippet extends WindowsAdvancedSnippet {

  @Override
  protected void execute() throws Exception {
    log.debug("Executing CloseApplicationSnippet");
        
    ExecuteActionRequest executeActionRequest = ExecuteActionRequest.newBuilder()
      .setAction(ExecuteActionTypes.CLOSE_CURRENT_APPLICATION)
      .build();
    ExecuteActionResponse executeActionResponse = getExecutionGrpcClient().executeAction(executeActionRequest);
    StepAssert.postActionAssertion(executeActionResponse.getSuccess(), "Close application failed");
  }
}
