/*
 * Two prerequisite run modes, ALWAYS and ONLY_FAILURE, carrying no data.
 */
package com.draralio.testengine.enums;

public enum PreRequisiteRunType {
    ALWAYS ,
    ONLY_FAILURE
}
