/*
 * Copies an engine test case result into a new SDK result. envRunId, groupId and isStepGroup go to
 * renamed fields, the rest go to fields of the same name, and the status comes from convertResult.
 */
package com.draralio.testengine.mapper;

import com.draralio.sdk.TestCaseResult;

public class KibbutzSdkResultMapperImpl implements KibbutzSdkResultMapper {

    @Override
    public TestCaseResult mapTestCaseResult(com.draralio.testengine.entity.TestCaseResult source) {
        if ( source == null ) {
            return null;
        }

        TestCaseResult testCaseResult = new TestCaseResult();

        testCaseResult.setEnvironmentResultId( source.getEnvRunId() );
        testCaseResult.setSuiteId( source.getGroupId() );
        testCaseResult.setIsComponent( source.getIsStepGroup() );
        testCaseResult.setId(source.getId());
        testCaseResult.setTestCaseId(source.getTestCaseId());
        testCaseResult.setExecutionResultId(source.getExecutionResultId());
        testCaseResult.setStartTime(source.getStartTime());
        testCaseResult.setEndTime(source.getEndTime());
        testCaseResult.setTestDataId(source.getTestDataId());
        // If convertResult throws for an unsupported status, the whole mapping fails and no result
        // is returned.
        testCaseResult.setResult( convertResult( source ) );

        return testCaseResult;
    }
}
