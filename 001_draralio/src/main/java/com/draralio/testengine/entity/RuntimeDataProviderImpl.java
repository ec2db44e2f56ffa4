/*
 * Implements the SDK runtime data interface by handing each lookup to the engine's utilities
 * class, with or without an execution hierarchy, and lets its exceptions propagate.
 */
package com.draralio.testengine.entity;

import com.draralio.sdk.ExecutionHierarchy;
import com.draralio.sdk.RuntimeDataProvider;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class RuntimeDataProviderImpl implements RuntimeDataProvider {
        public String getRuntimeData(String variableName) throws Exception {
            // The utilities class is fully qualified because the simple name already means the
            // imported SDK interface; a fresh instance serves each call.
            com.draralio.testengine.utilities.RuntimeDataProvider runtimeDataProvider = new com.draralio.testengine.utilities.RuntimeDataProvider();
            return runtimeDataProvider.getRuntimeData(variableName);
        }

        public String getRuntimeData(String variableName, ExecutionHierarchy executionHierarchy) throws Exception {
            com.draralio.testengine.utilities.RuntimeDataProvider runtimeDataProvider = new com.draralio.testengine.utilities.RuntimeDataProvider();
            return runtimeDataProvider.getRuntimeData(variableName, executionHierarchy);
        }
}
