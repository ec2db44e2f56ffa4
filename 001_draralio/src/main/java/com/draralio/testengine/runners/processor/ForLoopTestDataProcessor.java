/*
 * Resolves the two operands of a for-loop condition into concrete values and replaces each
 * operand's raw parameter value with what TestDataProcessor produces. Each side is handled on its
 * own. A temporary TestDataPropertiesEntity is built from that side's value, type, function entity
 * and encryption flag, populated, and its test data value written back onto the condition.
 */
package com.draralio.testengine.runners.processor;

import com.draralio.testengine.entity.ForLoopConditionsEntity;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.exceptions.TestEngineException;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Log4j2
@Service
public class ForLoopTestDataProcessor {
    public void setTestDataValues(ForLoopConditionsEntity forLoopCondition) throws TestEngineException {
        log.debug("Populating processed TestData values for for loop condition");
        // A side whose param type is null is left untouched, so a condition may have one, both or
        // neither operand resolved.
        if (forLoopCondition.getLeftParamType() != null) {
            processLeftParamType(forLoopCondition);
        }
        if (forLoopCondition.getRightParamType() != null) {
            processRightParamType(forLoopCondition);
        }
    }

    private void processLeftParamType(ForLoopConditionsEntity forLoopCondition) throws TestEngineException {
        log.debug("Processing left param type of ForLoopConditionsEntity");
        TestDataPropertiesEntity entity = new TestDataPropertiesEntity();
        entity.setTestDataName(forLoopCondition.getLeftParamValue());
        entity.setTestDataValue(forLoopCondition.getLeftParamValue());
        entity.setTestDataType(forLoopCondition.getLeftParamType().toString());
        entity.setTestDataFunctionEntity(forLoopCondition.getLeftTestDataFunctionEntity());
        if(forLoopCondition.getLeftDataMap() !=null){
            // hasPassword is set only when a left data map exists; otherwise it keeps the new
            // entity's default.
            entity.setHasPassword(forLoopCondition.getLeftDataMap().getIsEncrypted());
        }
        new TestDataProcessor().populateTestDataPropertiesEntity(entity);
        // The condition's parameter value is overwritten with the resolved value, so a second call
        // starts from the already resolved text rather than the original parameter.
        forLoopCondition.setLeftParamValue(entity.getTestDataValue());
    }

    /**
     * Mirrors the left side, reading the right-hand value, type, function entity and data map
     * instead.
     */
    private void processRightParamType(ForLoopConditionsEntity forLoopCondition) throws TestEngineException {
        log.debug("Processing right param type of ForLoopConditionsEntity");
        TestDataPropertiesEntity entity = new TestDataPropertiesEntity();
        entity.setTestDataName(forLoopCondition.getRightParamValue());
        entity.setTestDataValue(forLoopCondition.getRightParamValue());
        entity.setTestDataType(forLoopCondition.getRightParamType().toString());
        entity.setTestDataFunctionEntity(forLoopCondition.getRightTestDataFunctionEntity());
        if(forLoopCondition.getRightDataMap() !=null){
            entity.setHasPassword(forLoopCondition.getRightDataMap().getIsEncrypted());
        }
        new TestDataProcessor().populateTestDataPropertiesEntity(entity);
        forLoopCondition.setRightParamValue(entity.getTestDataValue());
    }
}
