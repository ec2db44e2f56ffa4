/*
 * Launches an application under a named session, reading the path, the arguments and the session
 * name from test-data1, test-data2 and test-data3. The request stays a builder so the optional
 * arguments parameter can be added before it is built and sent. A response without success fails
 * the step.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import com.proto.agent.ExecuteActionRequest;
import com.proto.agent.ExecuteActionResponse;
import com.proto.agent.ExecuteActionTypes;
import com.draralio.testengine.utilities.StepAssert;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class OpenApplicationWithArgumentsAndSession extends WindowsAdvancedSnippet {

  @Override
  protected void execute() throws Exception {
    log.debug("Executing OpenApplicationWithArgumentsAndSession");
    
    String applicationPath = getTestData("test-data1");        
    String arguments = getTestData("test-data2");
    String sessionName = getTestData("test-data3");
    ExecuteActionRequest.Builder request = ExecuteActionRequest.newBuilder()
      .setAction(ExecuteActionTypes.LAUNCH_APPLICATION_WITH_SESSION)
      .putParameters("applicationPath", applicationPath)
      .putParameters("sessionName", sessionName);

    // Arguments that are null, empty or only whitespace are left out, so the request carries just
    // the path and the session. For example, "  " trims to empty and is skipped, while " -v" is
    // sent untrimmed as " -v".
    if (arguments != null && !arguments.trim().isEmpty()) {
      request.putParameters("arguments", arguments);
    }
    ExecuteActionResponse executeActionResponse = getExecutionGrpcClient().executeAction(request.build());
    StepAssert.postActionAssertion(executeActionResponse.getSuccess(), "Open Application With Arguments And Session failed");
  }
}
