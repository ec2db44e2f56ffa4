package com.draralio.apiautomator.dto;

import java.util.List;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultResponseDTO {
    private Long id;
    private Long apiStepResultId;
    private Integer status;
    private Long responseTime;
    private Long responseSize;
    private List<APIStepResultResponseCookieDTO> resultResponseCookies;
    private List<APIStepResultResponseHeaderDTO> resultResponseHeaders;
    private String responseBody;
}
