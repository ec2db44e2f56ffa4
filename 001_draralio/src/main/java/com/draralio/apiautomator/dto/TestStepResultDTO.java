package com.draralio.apiautomator.dto;

import lombok.Data;

import org.json.JSONObject;

/**
 * Outcome of one API step run: the stored result, the runtime variables read from the response headers and body, and the message.
 */
@Data
public class TestStepResultDTO {
    private APIStepResultDTO apiStepResultDTO;
    private JSONObject headerRuntimeData;
    private JSONObject bodyRuntimeData;
    private String message;
    private APIResultConstant result;
    private APIStepFailureCategory failureCategory;
}
