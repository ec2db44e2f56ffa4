package com.draralio.apiautomator.dto;

import com.draralio.apiautomator.entity.types.APIStepRawBodyType;

import java.util.List;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultRawBodyDTO {
    private Long id;
    private Long apiStepId;
    private APIStepRawBodyType type;
    private List<String> passwords;
    private String originalBody;
    private String body;
}
