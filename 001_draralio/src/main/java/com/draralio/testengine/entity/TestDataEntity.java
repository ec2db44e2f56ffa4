/*
 * Pairs a test data name with its value; Lombok generates accessors, equality and toString.
 */
package com.draralio.testengine.entity;

import lombok.Data;

@Data
public class TestDataEntity {
    private String testDataName;
    private String testData;
}
