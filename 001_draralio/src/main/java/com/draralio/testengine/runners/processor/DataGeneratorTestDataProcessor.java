package com.draralio.testengine.runners.processor;

import com.draralio.testengine.entity.TestDataFunctionEntity;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.testdata.TestStepDataOverriddenMappingEntity;
import com.draralio.testengine.exceptions.TestDataGeneratorException;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.executor.KibbutzTestDataFunctionExecutor;
import com.draralio.testengine.runners.executor.TestDataFunctionExecutor;
import com.draralio.testengine.service.state.TestStepStateService;

import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

/**
 * Resolves data-generator test data by expanding test-data patterns in the function's arguments
 * and running either a Kibbutz or an NLP generator function.
 */
@Log4j2
@Service
public class DataGeneratorTestDataProcessor {

    /**
     * Arguments are rewritten before execution, so the generator sees resolved values. The
     * password flag only moves from false to true here and is never cleared.
     */
    public String getTestDataValue(TestDataPropertiesEntity testDataPropertiesEntity) throws TestEngineException {
        log.debug("Processing test data of type Data Generator");
        TestDataFunctionEntity testDataFunctionEntity = getTestDataFunctionEntity(testDataPropertiesEntity);
        processTestDataInArguments(testDataFunctionEntity);
        String testDataValue = executeDataGeneratorFunction(testDataFunctionEntity);
        // Only the generateMailBoxAlias function records its output on the runner. Other functions
        // leave the runner's alias collection unchanged.
        if("generateMailBoxAlias".equals(testDataFunctionEntity.getFunctionName())){
            addMailBoxAliasToRunner(testDataValue);
        }
        // getHasPassword is a Boolean and may be null. The null check avoids an unboxing
        // NullPointerException.
        if(testDataFunctionEntity.getHasPassword()!=null && testDataFunctionEntity.getHasPassword()){
            testDataPropertiesEntity.setHasPassword(true);
        }
        return testDataValue;
    }

    /**
     * An overridden mapping wins over the entity's own function, even when the mapping carries no
     * function. In that case the result is null.
     */
    private TestDataFunctionEntity getTestDataFunctionEntity(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Getting TestDataFunction");
        TestStepDataOverriddenMappingEntity overriddenMapping = testDataPropertiesEntity.getOverriddenMappingEntity();
        if (overriddenMapping != null) {
            return overriddenMapping.getTestDataFunctionEntity();
        }else {
            return testDataPropertiesEntity.getTestDataFunctionEntity();
        }
    }

    private String executeDataGeneratorFunction(TestDataFunctionEntity testDataFunctionEntity) throws TestEngineException{
        log.debug("Executing data generator function for testDataFunctionEntity {}",testDataFunctionEntity);
        // getIsKibbutzFn is unboxed directly, so a null value throws a NullPointerException here.
        if(testDataFunctionEntity.getIsKibbutzFn()){
            return executeKibbutzDataGeneratorFunction(testDataFunctionEntity);
        }else{
            return executeNLPDataGeneratorFunction(testDataFunctionEntity);
        }
    }

    private String executeNLPDataGeneratorFunction(TestDataFunctionEntity testDataFunctionEntity) throws TestEngineException {
        log.debug("Executing NLP data generator function");
        TestDataFunctionExecutor testDataFunctionExecutor = new TestDataFunctionExecutor();
        testDataFunctionExecutor.setTestDataFunctionEntity(testDataFunctionEntity);
        // The generator's settings come from the current step's environment details, so a current
        // step must be set on this thread.
        testDataFunctionExecutor.setSettings(TestStepStateService.getCurrentStep().getEnvDetails());
        return testDataFunctionExecutor.generate();
    }

    private String executeKibbutzDataGeneratorFunction(TestDataFunctionEntity testDataFunctionEntity) throws TestDataGeneratorException {
        log.debug("Executing Kibbutz data generator function");
        KibbutzTestDataFunctionExecutor kibbutzTestDataFunctionExecutor = new KibbutzTestDataFunctionExecutor();
        kibbutzTestDataFunctionExecutor.setTestDataFunctionEntity(testDataFunctionEntity);
        return kibbutzTestDataFunctionExecutor.generate();
    }

    private void addMailBoxAliasToRunner(String mailBoxAlias) {
        log.debug("Adding mailbox alias to runner");
        TestDeviceRunner.getRunnerMailBoxAliasMap().add(mailBoxAlias);
    }

    /**
     * Each argument value is expanded in place, first by raw processing and then by test-data
     * string replacement. A null argument map is left alone.
     */
    private void processTestDataInArguments(TestDataFunctionEntity testDataFunctionEntity) throws TestEngineException {
        log.debug("Processing test-data patterns present in data generator arguments");
        TestDataStringReplacementService testDataStringReplacementService = new TestDataStringReplacementService();
        Map<String, String> arguments = testDataFunctionEntity.getArguments();
        if (arguments == null) {
            log.debug("Data generator function doesn't have any arguments");
            return;
        }
        // Replacing values with put on an existing key does not change the map's structure, so
        // iterating entrySet while writing back is allowed.
        for (Map.Entry<String, String> entry : arguments.entrySet()) {
            String key = entry.getKey();
            TestDataPropertiesEntity testDataPropertiesEntity = new TestDataPropertiesEntity();
            String processedValue = new RawTestDataProcessor().getProcessedTestDataValue(entry.getValue(), false);
            processedValue = testDataStringReplacementService.handleTestDataStringReplacement(processedValue, testDataPropertiesEntity);
            // An argument holding password test data marks the function; later arguments do not
            // clear it.
            if (Boolean.TRUE.equals(testDataPropertiesEntity.getHasPassword())) {
                testDataFunctionEntity.setHasPassword(true);
            }
            arguments.put(key, processedValue);
        }
        log.debug("Completed processing test-data patterns present in data generator arguments");
    }
}
