package com.draralio.apiautomator.dto;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultBinaryBodyDTO {
    private Long id;
    private Long apiStepId;
    private Long fileUploadId;
}
