/*
 * Launches an application and binds it to a session name, with test-data1 as the path and
 * test-data2 as the session; both are put into a LAUNCH_APPLICATION_WITH_SESSION request. This
 * uses the same action type as the arguments variant but never adds an arguments parameter. A
 * response without success fails the step with a fixed message.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import com.proto.agent.ExecuteActionRequest;
import com.proto.agent.ExecuteActionResponse;
import com.proto.agent.ExecuteActionTypes;
import com.draralio.testengine.utilities.StepAssert;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class OpenApplicationWithSession extends WindowsAdvancedSnippet {

  @Override
  protected void execute() throws Exception {
    log.debug("Executing OpenApplicationWithSession");
    
    String applicationPath = getTestData("test-data1");
    String sessionName = getTestData("test-data2");
    ExecuteActionRequest executeActionRequest = ExecuteActionRequest.newBuilder()
      .setAction(ExecuteActionTypes.LAUNCH_APPLICATION_WITH_SESSION)
      .putParameters("applicationPath", applicationPath)
      .putParameters("sessionName", sessionName)
      .build();

    ExecuteActionResponse executeActionResponse = getExecutionGrpcClient().executeAction(executeActionRequest);
    StepAssert.postActionAssertion(executeActionResponse.getSuccess(), "Open Application With Session failed");
  }
}
