/*
 * Opens a SAP connection through the agent. execute reads the step's test data as the connection
 * name, puts it in an OPEN_SAP_CONNECTION request and sends that over the execution gRPC client.
 * It then passes the response's success flag to StepAssert.postActionAssertion with a failure
 * message.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.sap;

import com.proto.agent.ExecuteActionRequest;
import com.proto.agent.ExecuteActionResponse;
import com.proto.agent.ExecuteActionTypes;
import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedSnippet;
import com.draralio.testengine.utilities.StepAssert;

import java.util.HashMap;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class OpenConnectionSnippet extends WindowsAdvancedSnippet {
    
    @Override
    protected void execute() throws Exception {
        log.debug("Executing OpenConnectionSnippet");
        
        // Extract connection name from test data
        String connectionName = getTestData();
        
        // Build action parameters
        Map<String, String> parameters = new HashMap<>();
        // The name is put exactly as read, with no trimming or blank check, and putAllParameters
        // copies this map's entries into the request.
        parameters.put("ConnectionName", connectionName);
        
        // Create the request
        ExecuteActionRequest actionRequest = ExecuteActionRequest.newBuilder()
                .setAction(ExecuteActionTypes.OPEN_SAP_CONNECTION)
                .putAllParameters(parameters)
                .build();
        
        // Execute the action
        ExecuteActionResponse response = getExecutionGrpcClient().executeAction(actionRequest);
        
        // Validate the response
        StepAssert.postActionAssertion(response.getSuccess(), "Open SAP Connection failed");
    }
}
