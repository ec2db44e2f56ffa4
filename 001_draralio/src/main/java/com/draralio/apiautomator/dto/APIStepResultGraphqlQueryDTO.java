package com.draralio.apiautomator.dto;

import java.util.List;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultGraphqlQueryDTO {
    private Long id;
    private Long apiStepId;
    private List<String> passwords;
    private String originalBody;
    private String body;
}
