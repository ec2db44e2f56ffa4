/*
 * Chooses and builds the runner object for one test case step: a runner that executes it, one that
 * records it as not executed, one for a while-loop body, or one for a chunk of steps. Each static
 * method reads the step entity's type and, for NLP_TEXT steps, its condition type and attached
 * Kibbutz plugin or API entity. It then returns a new runner wrapped around that same entity. No
 * fields are kept, and every public method is static synchronized, so concurrent callers take
 * turns on the class lock.
 */
package com.draralio.testengine.runners.executor;

import com.draralio.testengine.entity.ConditionType;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestStepType;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.debugger.DebugStepsChunkRunner;
import com.draralio.testengine.runners.step.APIStepRunner;
import com.draralio.testengine.runners.step.BlockStepRunner;
import com.draralio.testengine.runners.step.BreakStepRunner;
import com.draralio.testengine.runners.step.ContinueStepRunner;
import com.draralio.testengine.runners.step.CustomFunctionStepRunner;
import com.draralio.testengine.runners.step.ForLoopStepRunner;
import com.draralio.testengine.runners.step.KibbutzStepRunner;
import com.draralio.testengine.runners.step.NlpStepRunner;
import com.draralio.testengine.runners.step.SalesforceAPIStepRunner;
import com.draralio.testengine.runners.step.SalesforceSOQLStepRunner;
import com.draralio.testengine.runners.step.StepGroupStepRunner;
import com.draralio.testengine.runners.step.StepRunner;
import com.draralio.testengine.runners.step.StepsChunkRunner;
import com.draralio.testengine.runners.step.WhileLoopStepRunner;
import com.draralio.testengine.runners.step.notexecuted.NEBlockStepRunner;
import com.draralio.testengine.runners.step.notexecuted.NEBreakStepRunner;
import com.draralio.testengine.runners.step.notexecuted.NEContinueStepRunner;
import com.draralio.testengine.runners.step.notexecuted.NEForLoopStepRunner;
import com.draralio.testengine.runners.step.notexecuted.NENlpStepRunner;
import com.draralio.testengine.runners.step.notexecuted.NEStepGroupStepRunner;
import com.draralio.testengine.runners.step.notexecuted.NEStepRunner;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class StepRunnerFactory {

  /**
   * A null step type makes the enum switch throw NullPointerException. For NLP_TEXT the order of
   * tests decides the runner: a LOOP_WHILE step that also has a Kibbutz entity still gets
   * WhileLoopStepRunner, and a Kibbutz step marked LOOP_FOR gets KibbutzStepRunner. Types not
   * listed in the switch return null, so callers must check the result.
   */
  public static synchronized StepRunner getStepRunner(TestCaseStepEntity testCaseStepEntity) {
    log.info("Getting StepRunner for step id={}, type={}", testCaseStepEntity.getId(), testCaseStepEntity.getType());
    log.debug("Step entity: {}", testCaseStepEntity);
    switch (testCaseStepEntity.getType()) {
      case NLP_TEXT:
        // Calling equals on the constant keeps this test working when the step has no condition
        // type.
        if (ConditionType.LOOP_WHILE.equals(testCaseStepEntity.getConditionType())) {
          log.info("Identified Step As While Loop NLP Step");
          return new WhileLoopStepRunner(testCaseStepEntity);
        } else if (testCaseStepEntity.getKibbutzPluginNlpEntity() != null) {
          log.info("Identified Step As Kibbutz Step ");
          return new KibbutzStepRunner(testCaseStepEntity);
        } else if (ConditionType.LOOP_FOR.equals(testCaseStepEntity.getConditionType())) {
          log.info("Identified Step As For Loop NLP Step ");
          return new ForLoopStepRunner(testCaseStepEntity);
        } else if (isSalesforceAPIStep(testCaseStepEntity)) {
          return new SalesforceAPIStepRunner(testCaseStepEntity);
        } else {
          log.info("Identified Step As Normal NLP Step ");
          return new NlpStepRunner(testCaseStepEntity);
        }
      case STEP_GROUP:
        log.info("Identified Step As Step Group Step ");
        return new StepGroupStepRunner(testCaseStepEntity);
      case CUSTOM_FUNCTION:
        log.info("Identified Step As Custom Function Step ");
        return new CustomFunctionStepRunner(testCaseStepEntity);
      case API_STEP:
        log.info("Identified Step As API Step ");
        return new APIStepRunner(testCaseStepEntity);
      case SOQL:
        log.info("Identified Step As SOQL Step ");
        return new SalesforceSOQLStepRunner(testCaseStepEntity);
      case FOR_LOOP:
        log.info("Identified Step As For Loop Step ");
        return new ForLoopStepRunner(testCaseStepEntity);
      case BREAK_LOOP:
        log.info("Identified Step As Break Loop Step ");
        return new BreakStepRunner(testCaseStepEntity);
      case CONTINUE_LOOP:
        log.info("Identified Step As Continue Loop Step ");
        return new ContinueStepRunner(testCaseStepEntity);
      case BLOCK:
        log.info("Identified Step As Block Step ");
        return new BlockStepRunner(testCaseStepEntity);
      // Unlike getNotExecutedStepRunner, this path hands back null rather than a fallback runner.
      default:
        log.info("Could Not Identify The Type Of Step");
        return null;
    }
  }

  /**
   * Every branch builds a new runner, so this method never returns null for a non-null type. It
   * has no while-loop or Salesforce branch: an NLP step marked LOOP_WHILE, or one with an API
   * entity, gets NENlpStepRunner. Kibbutz, custom function, API, SOQL and unlisted types all get
   * the generic NEStepRunner.
   */
  public static synchronized NEStepRunner getNotExecutedStepRunner(TestCaseStepEntity testCaseStepEntity) {
    log.info("Getting NEStepRunner for step: " + testCaseStepEntity);
    switch (testCaseStepEntity.getType()) {
      case NLP_TEXT:
        if (testCaseStepEntity.getKibbutzPluginNlpEntity() != null) {
          log.info("Identified Step As Kibbutz Step ");
          return new NEStepRunner(testCaseStepEntity);
        } else if (testCaseStepEntity.getConditionType() != null && testCaseStepEntity.getConditionType() == ConditionType.LOOP_FOR) {
          log.info("Identified Step As For Loop NLP Step ");
          return new NEForLoopStepRunner(testCaseStepEntity);
        } else {
          log.info("Identified Step As Normal NLP Step ");
          return new NENlpStepRunner(testCaseStepEntity);
        }
      case STEP_GROUP:
        log.info("Identified Step As Step Group Step ");
        return new NEStepGroupStepRunner(testCaseStepEntity);
      case CUSTOM_FUNCTION:
        log.info("Identified Step As Custom Function Step ");
        return new NEStepRunner(testCaseStepEntity);
      case API_STEP:
        log.info("Identified Step As API Step ");
        return new NEStepRunner(testCaseStepEntity);
      case FOR_LOOP:
        log.info("Identified Step As For Loop Step ");
        return new NEForLoopStepRunner(testCaseStepEntity);
      case BREAK_LOOP:
        log.info("Identified Step As Break Loop Step ");
        return new NEBreakStepRunner(testCaseStepEntity);
      case CONTINUE_LOOP:
        log.info("Identified Step As Continue Loop Step ");
        return new NEContinueStepRunner(testCaseStepEntity);
      case BLOCK:
        log.info("Identified Step As Block Step ");
        return new NEBlockStepRunner(testCaseStepEntity);
      default:
        log.info("Could Not Identify The Type Of Step");
        return new NEStepRunner(testCaseStepEntity);
    }
  }

  /**
   * For NLP_TEXT the condition type and API entity are ignored. For example, a step marked
   * LOOP_WHILE with no Kibbutz entity yields NlpStepRunner here, while getStepRunner would give
   * WhileLoopStepRunner. Every other type goes through getStepRunner, so this method can also
   * return null.
   */
  public static synchronized StepRunner getWhileStepRunner(TestCaseStepEntity testCaseStep) {
    switch (testCaseStep.getType()) {
      case NLP_TEXT:
        if (testCaseStep.getKibbutzPluginNlpEntity() != null) {
          return new KibbutzStepRunner(testCaseStep);
        } else {
          return new NlpStepRunner(testCaseStep);
        }
      default:
        return getStepRunner(testCaseStep);
    }
  }

  /**
   * The && result is a primitive boolean boxed on return, so this never yields a null Boolean.
   */
  private static Boolean isSalesforceAPIStep(TestCaseStepEntity testCaseStep) {
    return TestStepType.NLP_TEXT.equals(testCaseStep.getType()) && testCaseStep.getApiStepEntity() != null;
  }


  /**
   * The debug flag is read on each call, so a runner's kind is fixed when it is created; a later
   * change to debug mode does not alter runners already built. DebugStepsChunkRunner is returned
   * through the StepsChunkRunner type, so callers see no difference.
   */
  public static synchronized StepsChunkRunner getStepsChunkRunner(TestCaseStepEntity testCaseStep) {
    if (TestDeviceRunner.isDebugMode())  {
      log.info("Creating DebugStepsChunkRunner for step: {}", testCaseStep.getId());
      return new DebugStepsChunkRunner(testCaseStep);
    } else {
      log.info("Creating StepsChunkRunner for step: {}", testCaseStep.getId());
      return new StepsChunkRunner(testCaseStep);
    }
  }

  /**
   * Same choice as the one-argument form; canExecuteParentStep is passed unchanged to either
   * constructor, including when it is null.
   */
  public static synchronized StepsChunkRunner getStepsChunkRunner(TestCaseStepEntity testCaseStep, Boolean canExecuteParentStep) {
    if (TestDeviceRunner.isDebugMode()) {
      log.info("Creating DebugStepsChunkRunner for step: {} with canExecuteParentStep: {}", testCaseStep.getId(), canExecuteParentStep);
      return new DebugStepsChunkRunner(testCaseStep, canExecuteParentStep);
    } else {
      log.info("Creating StepsChunkRunner for step: {} with canExecuteParentStep: {}", testCaseStep.getId(), canExecuteParentStep);
      return new StepsChunkRunner(testCaseStep, canExecuteParentStep);
    }
  }
}
