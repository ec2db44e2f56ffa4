/*
 * Holds a list of visual test step result entries.
 */
package com.draralio.testengine.entity;

import java.util.List;

import lombok.Data;

@Data
public class VisualTestRequest {

    private List<VisualTestRequestEntity> stepResults;

}
