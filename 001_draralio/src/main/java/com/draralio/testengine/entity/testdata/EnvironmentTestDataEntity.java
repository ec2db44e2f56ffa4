/*
 * Lombok-generated bean pairing an environment profile name with its list of variables.
 */
package com.draralio.testengine.entity.testdata;

import java.util.List;

import lombok.Data;

@Data
public class EnvironmentTestDataEntity {
    private String environmentProfileName;
    private List<VariableEntity> variables;
}
