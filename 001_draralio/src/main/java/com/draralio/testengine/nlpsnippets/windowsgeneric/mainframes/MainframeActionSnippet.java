/*
 * Base for Mainframe steps: it fixes the Mainframes namespace and defaults the control class to
 * Screen. executeAndAssert sends one driver request per call. The request combines the overridable
 * namespace, class and method names with the subclass's argument types and values. It also carries
 * element details built from the current step's template and the step timeout, and goes out
 * through the gRPC client. The response's success flag and message go to
 * StepAssert.postActionAssertion, and the response is then returned so callers such as store steps
 * can read its output.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import com.proto.agent.WindowsElementDetails;
import com.proto.agent.WindowsExecutionRequest;
import com.proto.agent.WindowsExecutionResponse;
import com.draralio.testengine.entity.WindowsAdvancedTemplateDetailsEntity;
import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedActionSnippet;
import com.draralio.testengine.utilities.StepAssert;

import java.util.List;

import lombok.extern.log4j.Log4j2;

/**
 * Base for the Mainframe step snippets; requests go to the
 * WinTestAutomation.Mainframes.Controls namespace.
 */
@Log4j2
public abstract class MainframeActionSnippet extends WindowsAdvancedActionSnippet {

    protected static final String MAINFRAME_NAMESPACE = "WinTestAutomation.Mainframes.Controls";

    // Control classes in WinTestAutomation.Mainframes.Controls the Mainframe snippets target.
    protected static final String SCREEN  = "Screen";
    protected static final String INPUT   = "Input";
    protected static final String LABEL   = "Label";
    protected static final String GENERIC = "Generic";

    @Override
    protected String getNamespace() {
        return MAINFRAME_NAMESPACE;
    }

    /** Default target control class. */
    @Override
    protected String getClassName() {
        return SCREEN;
    }

    /**
     * Sends the request for getClassName() / getMethodName(), asserts its success and returns the
     * full response.
     */
    @Override
    protected WindowsExecutionResponse executeAndAssert() throws Exception {
        WindowsAdvancedTemplateDetailsEntity templateDetails = getCurrentTestStep()
                .getWindowsAdvancedTemplateDetails();
        // Both names come from the overridable getters, so a subclass returning INPUT, LABEL or
        // GENERIC redirects the request without changing this method.
        String namespace = getNamespace();
        String className = getClassName();
        log.debug("Executing {} for Mainframes -> {}.{}.{}", getClass().getSimpleName(), namespace, className, getMethodName());
        List<WindowsElementDetails> windowsElementDetails = buildElementDetails(templateDetails);
        WindowsExecutionRequest request = WindowsExecutionRequest
                .newBuilder()
                .setNameSpace(namespace)
                .setClassName(className)
                .setMethod(getMethodName())
                .addAllArgumentDataTypes(getArgumentDataTypes())
                .addAllArgumentValues(extractArgumentValues())
                .addAllElementDetails(windowsElementDetails)
                .setElementTimeout(getTimeout().intValue())
                .build();
        WindowsExecutionResponse response = getExecutionGrpcClient().execute(request);
        StepAssert.postActionAssertion(response.getSuccess(), response.getMessage());
        return response;
    }
}
