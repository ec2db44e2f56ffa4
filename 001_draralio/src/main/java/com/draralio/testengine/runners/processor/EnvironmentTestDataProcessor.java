/*
 * Turns an environment-type test data reference into its value from the environment attached to
 * the current runner. getTestDataValue first works out the variable name and then checks that an
 * environment with a variables list is present and that the name is one of its keys. It then
 * fetches the first matching variable, records on the caller's entity whether that variable is
 * encrypted, and decrypts the value when it is. The environment and the key come from static state
 * on TestDeviceRunner, and the test case name used in error text comes from TestCaseStateService.
 */
package com.draralio.testengine.runners.processor;

import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.testdata.EnvironmentTestDataEntity;
import com.draralio.testengine.entity.testdata.TestStepDataOverriddenMappingEntity;
import com.draralio.testengine.entity.testdata.VariableEntity;
import com.draralio.testengine.exceptions.DraralioTestdataNotFoundException;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.EncryptDecryptService;
import com.draralio.testengine.service.state.TestCaseStateService;

import java.util.List;
import java.util.Optional;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Log4j2
@Service
public class EnvironmentTestDataProcessor {
    public String getTestDataValue(TestDataPropertiesEntity testDataPropertiesEntity) throws DraralioTestdataNotFoundException {
        log.debug("Processing test data of type Environment variable");
        String testDataName = getEnvironmentVariableName(testDataPropertiesEntity);
        EnvironmentTestDataEntity environmentTestDataEntity = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvironmentTestDataEntity();
        log.debug("Validating Environment is selected for {}",testDataName);
        // The environment must exist and have a variables list before any lookup. Otherwise a
        // DraralioTestdataNotFoundException is thrown.
        validateEnvironmentNotSelected(environmentTestDataEntity);
        List<VariableEntity> variableEntities = environmentTestDataEntity.getVariables();
        String environmentName = environmentTestDataEntity.getEnvironmentProfileName();
        log.debug("Validating Environment Variable present for {}",testDataName);
        // Throws with the variable, test case and environment names filled in when no key matches
        // exactly; a null name also fails here, because containsKey treats it as absent.
        validateInvalidEnvironmentParameter(variableEntities, testDataName, environmentName);
        log.debug("Finding value for Environment Variable {}",testDataName);
        VariableEntity variableEntity = getVariableEntityWithTestDataName(variableEntities, testDataName);
        // Side effect: the caller's entity gets hasPassword set from this variable's encrypted
        // flag before the value is returned.
        includeHasPassword(variableEntity,testDataPropertiesEntity);
        String testDataValue = variableEntity.getValue();
        // Boolean.TRUE.equals treats a null encrypted flag as plain text, so only an explicit true
        // leads to decryption.
        if (Boolean.TRUE.equals(variableEntity.getIsEncrypted())) {
            // The key is read from the runner's environment settings on each encrypted lookup, and
            // a new EncryptDecryptService is built for each call.
            String key = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTestDataEncryptionKey();
            return new EncryptDecryptService(key).decrypt(testDataValue);
        }
        return testDataValue;
    }

    /**
     * Keys are compared with equals, so matching is case sensitive, and when several variables
     * share a key the first one in list order is used.
     */
    private VariableEntity getVariableEntityWithTestDataName(List<VariableEntity> variableEntities, String testDataName) throws DraralioTestdataNotFoundException {
        log.debug("Getting VariableEntity with testDataName as key");
        Optional<VariableEntity> variableEntityOptional = variableEntities.stream()
                .filter(entity -> testDataName.equals(entity.getKey())).findFirst();
        return variableEntityOptional.orElseThrow(()->new DraralioTestdataNotFoundException("Environment test data variable \" %s \" used in Test Case \" %s \" is not available in the associated Environment \" %s\".  Take a look at the variable names added to the associated Environments and try again with the right variable name(case sensitive)."));
    }

    /**
     * An overridden mapping supplies the name through its parameter value; without one,
     * getEnvironmentNameForNoOverriddenMapping chooses it.
     */
    private String getEnvironmentVariableName(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Getting environment variable name");
        TestStepDataOverriddenMappingEntity overriddenMapping = testDataPropertiesEntity.getOverriddenMappingEntity();
        if (overriddenMapping == null) {
            return getEnvironmentNameForNoOverriddenMapping(testDataPropertiesEntity);
        } else {
            return overriddenMapping.getParameterValue();
        }
    }

    /**
     * Salesforce API step data carries the variable name in its real test data value, while other
     * steps use the test data name.
     */
    private String getEnvironmentNameForNoOverriddenMapping(TestDataPropertiesEntity testDataPropertiesEntity) {
        if (testDataPropertiesEntity.getIsSalesforceApiStepData()) {
            return testDataPropertiesEntity.getRealTestDataValue();
        } else {
            return testDataPropertiesEntity.getTestDataName();
        }
    }

    private void validateEnvironmentNotSelected(EnvironmentTestDataEntity environmentTestDataEntity) throws DraralioTestdataNotFoundException {
        log.debug("Validating if environment is not selected");
        // A missing variables list is treated the same as no environment at all.
        if(environmentTestDataEntity==null || environmentTestDataEntity.getVariables()==null){
            throw new DraralioTestdataNotFoundException("Environment variable type test data used in one or more Test Steps. But there is no Environment created or associated with this Execution. Click on Test Development -> Environments menu link to create a new Environments or select the Environments to use in this execution, if already available. Go to <a href=\"https://docs.example/test-data/types/environment/\" target=\"_blank\">link</a> to know more about Environments.");
        }
    }

    private void validateInvalidEnvironmentParameter(List<VariableEntity> variableEntities, String testDataName, String environmentName) throws DraralioTestdataNotFoundException {
        log.debug("Validating if selected environment doesn't include the specified environment");
        if(!containsKey(variableEntities, testDataName)){
            String testCaseName = TestCaseStateService.getCurrentTestCase().getTestCaseName();
            String error = String.format("Environment test data variable \" %s \" used in Test Case \" %s \" is not available in the associated Environment \" %s\".  Take a look at the variable names added to the associated Environments and try again with the right variable name(case sensitive).",testDataName,testCaseName,environmentName);
            throw new DraralioTestdataNotFoundException(error);
        }
    }

    private boolean containsKey(List<VariableEntity> variableEntities, String testDataName) {
        log.debug("Validating if variableEntities contains testDataName");
        // Returns false for a null name instead of calling equals on null.
        if(testDataName == null){
            log.error("testDataName is null so returning false");
            return false;
        }
        return variableEntities.stream().anyMatch(entity -> testDataName.equals(entity.getKey()));
    }

    /**
     * A null variable and a null encrypted flag both yield hasPassword false, so the entity always
     * ends with an explicit value.
     */
    private void includeHasPassword(VariableEntity variableEntity, TestDataPropertiesEntity entity) {
        log.debug("Setting if the selected TestDataPropertiesEntity is a password encrypted Environment variable");
        if(variableEntity!=null && variableEntity.getIsEncrypted()!=null) {
            entity.setHasPassword(variableEntity.getIsEncrypted());
        }else{
            entity.setHasPassword(false);
        }
    }
}
