package com.draralio.sdk;

/**
 * Reads runtime variables stored during the run.
 */
public interface RuntimeDataProvider {
  String getRuntimeData(String variableName) throws Exception;

  String getRuntimeData(String variableName, ExecutionHierarchy executionHierarchy) throws Exception;
}
