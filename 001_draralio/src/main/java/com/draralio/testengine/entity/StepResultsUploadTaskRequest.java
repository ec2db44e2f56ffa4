/*
 * Holds a run id, a list of step upload data and a string-to-string map, with Lombok-generated
 * accessors, equality and constructors.
 */
package com.draralio.testengine.entity;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class StepResultsUploadTaskRequest {
    private static int counter = 0;
    private List<StepResultsUploadData> dataList;
    private Long runId;
    private Map<String, String> threadContextMap;

    @Override
    public String toString() {
        // Replaces the Lombok string form: a null list prints as [] and the context map is left
        // out.
        return "StepResultsUploadTaskRequest{" +
                "dataList=" + (dataList == null ? List.of() : dataList) +
                ", runId=" + runId +
                '}';
    }

}
