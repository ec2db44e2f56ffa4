package com.draralio.apiautomator.dto;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultResponseHeaderDTO {
    private Long id;
    private Long apiStepResultResponseId;
    private String headerName;
    private String headerValue;
}
