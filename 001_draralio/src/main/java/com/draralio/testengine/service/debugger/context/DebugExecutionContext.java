package com.draralio.testengine.service.debugger.context;

import com.draralio.testengine.entity.TestCaseStepEntity;

import java.util.List;

/**
 * Shared contract for an ordered step list whose execution cursor can be moved by index.
 */
public interface DebugExecutionContext {

    List<TestCaseStepEntity> getSteps();

    void jumpToStep(int index);
}
