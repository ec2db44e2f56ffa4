/*
 * Holds when after-suite steps run and how their failure is treated.
 */
package com.draralio.testengine.entity;

import lombok.Data;

@Data
public class AfterSuiteConfigEntity {
    private AfterSuiteRunType afterSuiteRunType;
    private AfterSuiteFailActionType afterSuiteFailActionType;
}
