package com.draralio.apiautomator.dto;

import com.draralio.apiautomator.entity.types.APIStepEntityType;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultDataGeneratorDTO {
    private Long id;
    private APIStepEntityType entityType;
    private Long entityId;
    private String argumentName;
    private String argumentValue;
}
