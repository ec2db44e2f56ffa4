/*
 * Runs a UFT step through reflection. It finds the target element, then takes the method name from
 * the current step's UFT template details. It looks that method up on the element's runtime class
 * using the inherited parameter types and calls it with the parameter values. Subclasses call
 * super.execute() first and then read snippetReturnValue.
 */
package com.draralio.testengine.nlpsnippets.uftwindows;

import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.service.state.TestStepStateService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import lombok.Data;
import lombok.extern.log4j.Log4j2;

@Log4j2
@Data
public class UftProxySnippet extends WindowsUftElementNlpSnippet {
    private String SUCCESS_MESSAGE = "Step Executed Successfully";
    private static final String FAILURE_MESSAGE = "Step Failed - %s";
    protected Object snippetReturnValue = null;

    public UftProxySnippet() {
        super();

    }

    // Invokes the UFT template's method on the found element by reflection and keeps its result.
    @Override
    public void execute() throws Exception {
        try {
            // This must run first, because getUftElement() is read right after it.
            findElement();
            TestCaseStepEntity testStep = TestStepStateService.getCurrentStep();
            // With no template details the name is null, so getMethod throws NullPointerException,
            // which the generic handler below catches.
            final String methodName = testStep.getUftTemplateDetails() == null ? null : testStep.getUftTemplateDetails().getMethodName();
            Method method = getUftElement().getClass().getMethod(methodName, getParamTypes());
            snippetReturnValue = executeMethod(method, getUftElement(), getParamValues());
            setSuccessMessage(SUCCESS_MESSAGE);
        } catch (InvocationTargetException ex) {
            // The reflective wrapper is unwrapped so that the message is the UFT method's own
            // exception text.
            setErrorMessage(String.format(FAILURE_MESSAGE, ex.getTargetException().getMessage()));
            throw new TestEngineException(ex.getTargetException().getMessage(), ex);
        } catch (Exception e) {
            setErrorMessage(String.format(FAILURE_MESSAGE, e.getMessage()));
            throw new TestEngineException(e.getMessage(), e);
        }
    }
}
