package com.draralio.testengine.entity;

/**
 * Pairs a test data name with its value; both start as null until set.
 */
public class TestDataEntity {

    private String testDataName;
    private String testData;

    /**
     * @return the testDataName
     */
    public String getTestDataName() {
        return testDataName;
    }

    /**
     * @param testDataName the testDataName to set
     */
    public void setTestDataName(String testDataName) {
        this.testDataName = testDataName;
    }

    /**
     * @return the testData
     */
    public String getTestData() {
        return testData;
    }

    /**
     * @param testData the testData to set
     */
    public void setTestData(String testData) {
        this.testData = testData;
    }

}
