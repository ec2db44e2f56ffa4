package com.draralio.apiautomator.dto;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultResponseCookieDTO {
    private Long id;
    private Long apiStepResultResponseId;
    private String cookieName;
    private String cookieValue;
}
