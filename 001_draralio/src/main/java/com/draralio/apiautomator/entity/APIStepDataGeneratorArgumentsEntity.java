/*
 * One named data generator argument, linked to its owner through entityType plus entityId.
 * argumentValueType takes values such as RAW, PARAMETER, PHONE_NUMBER or MAIL_BOX, and there are
 * matching function, phone number and mailbox id fields beside it.
 */
package com.draralio.apiautomator.entity;

import com.draralio.apiautomator.entity.types.APIStepDataGenArgValueType;
import com.draralio.apiautomator.entity.types.APIStepEntityType;

import lombok.Data;

/**
 * Part of an API step definition as the server sends it.
 */
@Data
public class APIStepDataGeneratorArgumentsEntity {
    private Long id;
    private APIStepEntityType entityType;
    private Long entityId;
    private String argumentName;
    private String argumentValue;
    private APIStepDataGenArgValueType argumentValueType;
    private Long functionId;
    private Long phoneNumberId;
    private Long mailboxId;
}
