package com.draralio.apiautomator.entity.testdata;

import lombok.Data;

/**
 * Part of an API step definition as the server sends it.
 */
@Data
public class APIVariableEntity {
    private String key;
    private String value;
    private Boolean isEncrypted;
}
