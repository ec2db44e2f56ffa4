/*
 * Holds a for-loop condition: a test data profile, an iteration type, and an operator applied to
 * left and right loop data.
 */
package com.draralio.testengine.dto;

import com.draralio.testengine.entity.IterationType;
import com.draralio.testengine.entity.Operator;

import lombok.Data;

@Data
public class ForLoopConditionDTO {
    private ForLoopTestDataProfileDTO testDataProfile;
    private IterationType iterationType;
    private Operator operator;
    private LoopDataMapDTO leftData;
    private LoopDataMapDTO rightData;
}
