package com.draralio.apiautomator.entity;

import com.draralio.apiautomator.entity.types.APIStepRawBodyType;

import java.util.List;

import lombok.Data;

/**
 * Part of an API step definition as the server sends it.
 */
@Data
public class APIStepRawBodyEntity {
    private Long id;
    private Long apiStepId;
    private APIStepRawBodyType type;
    private List<String> passwords;
    private String originalBody;
    private String body;
}
