/*
 * Makes one reflective method call on an element object for a Windows test step. Before execution,
 * populateParamDetails turns the step's keyword parameters and test data into matching arrays of
 * types and values. execute then finds the element by walking a dotted hierarchy of no-arg
 * methods, starting from a root class loaded at run time. It looks up the public method named by
 * methodName with those parameter types, invokes it and keeps the result in snippetReturnValue.
 * Subclasses pick the call by changing methodName and the two arrays.
 */
package com.draralio.testengine.nlpsnippets.uftwindows;

import com.google.common.io.Files;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.KeywordEntity;
import com.draralio.testengine.entity.KeywordParemeterEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.WindowsUftElementProcessor;
import com.draralio.testengine.service.state.TestStepStateService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Optional;

import lombok.Data;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Data
public abstract class WindowsUftElementNlpSnippet extends ElementNlpSnippet {
	private static final Logger log = LogManager.getLogger(WindowsUftElementNlpSnippet.class);
	private Object uftElement;
	/**
	 * Stays null unless populateParamDetails finds a keyword entity; getMethod treats a null array
	 * as a lookup for a no-argument method.
	 */
	protected Class[] paramDataTypes = null;
	protected Object[] paramValues = null;
	protected static String methodName = "test";
	protected Object snippetReturnValue = null;

	@Override
	protected void beforeExecute() throws TestEngineException {
		super.beforeExecute();
		populateParamDetails();
	}

	@Override
	protected void execute() throws Exception {
		findElement();
		// getMethod matches only public methods, inherited ones included, whose parameter types
		// equal paramDataTypes exactly; otherwise it throws NoSuchMethodException.
		Method method = getUftElement().getClass().getMethod(methodName, paramDataTypes);
		snippetReturnValue = executeMethod(method, getUftElement(), paramValues);
	}

	@Override
	protected void findElement(String uiIdentifierNlpVariableName) throws TestEngineException {
		TestCaseStepEntity testStep = TestStepStateService.getCurrentStep();
		try {
			EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
			WindowsUftElementProcessor windowsUftElementProcessor = environmentEntity.getWindowsUftElementProcessor();
			// The root class name is built from the formatted file name without its extension, so
			// App.tsr gives com.draralio.App; the class needs a no-arg constructor.
			Object rootObject = windowsUftElementProcessor.ucl.loadClass("com.draralio." + Files.getNameWithoutExtension(environmentEntity.getFormattedTsrLocalFileName())).newInstance();
			String objectHierchy = ((ElementPropertiesEntity) testStep.getUiIdentifiersMap().get("ui-identifier")).getHirechyName();
			log.debug("objectHierchy:: " + objectHierchy);
			String[] objects = objectHierchy.split("\\.");
			int firstEle = 0;
			// Each segment names a no-arg method declared on the current object's own class, so
			// Main.Ok calls Main() on the root and Ok() on its result; getDeclaredMethod does not
			// see inherited methods.
			for (String childObject : objects) {
				Method childMethod = rootObject.getClass().getDeclaredMethod(childObject);
				rootObject = childMethod.invoke(rootObject);
				if (rootObject == null)
					throw new TestEngineException("Unable to find Element - " + childObject, new Exception());
				// Only the first object resolved, the top of the hierarchy, is stored on the step
				// result.
				if (firstEle == 0)
					TestStepStateService.getCurrentStepResult().setUftElement(rootObject);
				firstEle++;
			}
			this.uftElement = rootObject;
		} catch (Exception ex) {
			throw new TestEngineException("Unable to find Element - " + ex.getMessage(), ex);
		}
	}

	protected void populateParamDetails() throws TestEngineException {
		try {
			TestCaseStepEntity testStep = TestStepStateService.getCurrentStep();
			KeywordEntity keywordEntity = testStep.getUftTemplateDetails()==null?null:testStep.getUftTemplateDetails().getMethodParams();
			String testData = "test-data";
			if (keywordEntity != null) {
				int cnt = 0;
				paramDataTypes = new Class[keywordEntity.getParameterList().size()];
				paramValues = new Object[keywordEntity.getParameterList().size()];

				for (KeywordParemeterEntity param : keywordEntity.getParameterList()) {

				    // Parameters are paired with test data by position in the map's key iteration
				    // order; if there are fewer data entries than parameters, the lookup throws
				    // and the error is rethrown as TestEngineException.
				    String key=testStep.getTestDataMap().keySet().toArray()[cnt].toString();
					String data = ((TestDataPropertiesEntity) testStep.getTestDataMap().get(key)).getTestDataValue();
					// The processor for the declared data type supplies both the class used for
					// the method lookup and the converted value.
					ParameterProcessor parameterProcessor = ParameterProcessorFactory.getParameterProcessor(param.getData_type());
					paramDataTypes[cnt] = parameterProcessor.getDataTypeClass();
					paramValues[cnt] = parameterProcessor.processValue(data);
					cnt++;
				}
			}

		} catch (Exception ex) {
			log.error("Error while Processing Nlp Parameter details - {}", ex.getMessage(), ex);
			log.debug("Failed Param Details: {}", TestStepStateService.getCurrentStep().getParameter().getParameterList());
			throw new TestEngineException(ex.getMessage(), ex);
		}
	}
	protected <T> T executeMethod(Method methodName, Object instance, Object... params) throws InvocationTargetException, IllegalAccessException {
		return (T) methodName.invoke(instance, params);
	}

	protected Class<?>[] getParamTypes() {
		return paramDataTypes;
	}

	protected Object[] getParamValues() {
		return paramValues;
	}

	protected Object[] getOptionalData() {
		Optional<String> optionalData = getOptionalTestData("test-data");
		if(optionalData.isPresent()) {
			// Replaces any values already populated with a single string argument, but
			// paramDataTypes is left unchanged.
			paramValues = new Object[1];
			paramValues[0] = optionalData.get();
		}
		return paramValues;
	}
}
