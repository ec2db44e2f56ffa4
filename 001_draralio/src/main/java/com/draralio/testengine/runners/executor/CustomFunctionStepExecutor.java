/*
 * Runs one user-written test step and records its outcome on the step result held in
 * TestStepStateService. The step's class is downloaded and loaded through
 * FunctionExecutor.loadClass, and its public method is found by name and by argument classes built
 * from the "argN" type names. The text arguments are converted to those classes, and a fresh
 * instance gets the remote web driver and the settings before the call. A FAILURE TestStepResult
 * or any exception fails the step; the downloaded jar is deleted afterwards either way.
 */
package com.draralio.testengine.runners.executor;

import com.draralio.customfunc.common.CustomTestStep;
import com.draralio.customfunc.result.TestStepResult;
import com.draralio.testengine.constants.CustomFunctionType;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.CustomFunctionStepEntity;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.state.TestStepStateService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Runs a custom test step: a public method marked @CustomTestStep on a user's class with a
 * public no-argument constructor, downloaded from the step's binary file URL. The outcome goes on
 * the current step result: a thrown exception or a returned TestStepResult with FAILURE fails the
 * step, anything else passes it.
 */
@Log4j2
@Data
@EqualsAndHashCode(callSuper = true)
public class CustomFunctionStepExecutor extends FunctionExecutor {
  private Map<String, String> settings;
  /**
   * Must be set before execute runs; it is read for the log line before the try, so a null here is
   * not turned into a step failure.
   */
  private CustomFunctionStepEntity customFunctionStepEntity;

  public void execute() {
    TestCaseStepResult stepResult = TestStepStateService.getCurrentStepResult();
    CustomFunctionStepEntity entity = customFunctionStepEntity;
    log.info("Executing custom test step {}.{}", entity.getClassName(), entity.getFunctionName());
    try {
      Class<?> stepClass = loadClass(CustomFunctionType.CustomTestStep, entity.getClassName(), null, entity.getBinaryFileUrl());
      // The count comes from the argument values, not the type map: arguments {arg0:"5", arg1:"x"}
      // with types {arg0:"int"} give classes [int, String], so getMethod looks for name(int,
      // String) and the values become [5, "x"].
      int argumentNumber = entity.getArguments() == null ? 0 : entity.getArguments().size();
      List<Class<?>> argumentClasses = getArgumentClasses(entity.getArgumentTypes(), argumentNumber);
      Method method = stepClass.getMethod(entity.getFunctionName(), argumentClasses.toArray(new Class[0]));
      // getMethod accepts any public method with that signature, so this check stops unmarked
      // methods from being run as steps.
      if (!method.isAnnotationPresent(CustomTestStep.class)) {
        throw new NoSuchMethodException("Method \"" + entity.getFunctionName() + "\" of class \"" + entity.getClassName()
            + "\" is not marked @CustomTestStep");
      }
      List<Object> arguments = getArgumentObjects(argumentClasses, entity.getArguments());
      Object instance = stepClass.getConstructor().newInstance();
      BeanUtils.setProperty(instance, "driver", DriverManager.getRemoteWebDriver());
      BeanUtils.setProperty(instance, "settings", settings);
      // An exception thrown inside the step arrives wrapped in InvocationTargetException and is
      // reported with its cause's message; load, lookup and conversion errors fall to the general
      // catch.
      Object returned = method.invoke(instance, arguments.toArray());
      // A null return, or a return of any other type, counts as success.
      if (returned instanceof TestStepResult result && result.getStatus() == TestStepResult.Status.FAILURE) {
        fail(stepResult, result.getMessage() != null ? result.getMessage() : "Custom test step failed");
      } else {
        stepResult.setMessage(returned instanceof TestStepResult result && result.getMessage() != null
            ? result.getMessage() : "Custom test step executed successfully");
        stepResult.transitionResult(ResultConstant.SUCCESS);
      }
    } catch (InvocationTargetException e) {
      log.error(e.getMessage(), e);
      fail(stepResult, "Custom test step \"" + entity.getFunctionName() + "\" failed: " + e.getCause().getMessage());
    } catch (Exception e) {
      log.error(e.getMessage(), e);
      fail(stepResult, "Could not run custom test step \"" + entity.getFunctionName() + "\" of class \""
          + entity.getClassName() + "\": " + e.getMessage());
    } finally {
      // Deletes the same customClasses/{envRunId}/{className}.jar that loadClass wrote, on success
      // and on failure alike.
      Long environmentRunId = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvironmentResultId();
      getFunctionClassPath(entity.getClassName(), String.valueOf(environmentRunId)).delete();
    }
  }

  private void fail(TestCaseStepResult stepResult, String message) {
    stepResult.setMessage(message);
    stepResult.transitionResult(ResultConstant.FAILURE);
  }
}
