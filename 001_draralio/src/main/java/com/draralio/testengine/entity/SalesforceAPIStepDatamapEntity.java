/*
 * One parameter of a Salesforce API step: name, value and data type, plus ids of a linked
 * function, profile, phone number or mailbox.
 */
package com.draralio.testengine.entity;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class SalesforceAPIStepDatamapEntity {
    private String parameterName;
    private String parameterValue;
    private TestDataType parameterType;
    private Long functionId;
    private Long testDataProfileId;
    private Long phoneNumberId;
    private Long mailboxId;
}
