package com.draralio.apiautomator.entity;

import lombok.Data;

/**
 * Part of an API step definition as the server sends it.
 */
@Data
public class APIStepBinaryBodyEntity {
    private Long id;
    private Long apiStepId;
    private Long fileUploadId;
    private String fileUrl;
}
