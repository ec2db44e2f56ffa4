/*
 * Run wrapper holding the execution entities; the list starts null.
 */
package com.draralio.testengine.entity;

import java.util.List;

import lombok.Data;

@Data
public class RunEntity {
    public RunEntity(Long executionId){
    }
    private List<ExecutionEntity> executionEntites = null;
}
