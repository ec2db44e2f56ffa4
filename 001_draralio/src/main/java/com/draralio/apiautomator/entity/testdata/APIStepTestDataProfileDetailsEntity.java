package com.draralio.apiautomator.entity.testdata;

import lombok.Data;

/**
 * A test data profile together with the row index that selects its data set.
 */
@Data
public class APIStepTestDataProfileDetailsEntity {
    private Integer testDataIndex;
    private APIStepTestDataProfileEntity testDataProfileEntity;
}
