/*
 * Carries one step's test data: the raw and resolved values, an optional function given as a map
 * or as an entity, Salesforce references and secrecy flags. Lombok generates getters, setters and
 * toString, and Jackson skips null fields.
 */
package com.draralio.testengine.entity;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.draralio.testengine.entity.testdata.TestStepDataOverriddenMappingEntity;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TestDataPropertiesEntity {
  private Boolean isEncrypted;
  private String testDataName;
  private String testDataValue;
  private String testDataType;
  private Map<String, Object> testDataFunction;
  private String testDataValuePreSignedURL;
  private Boolean hasPassword;
  private TestDataFunctionEntity testDataFunctionEntity;
  private String realTestDataValue;
  private SalesforceConnectionEntity salesforceConnectionPropertiesEntity;
  private SalesforceMetadataObjectEntity salesforceMetadataObjectEntity;
  private SalesforceTabEntity salesforceTabEntity;
  private SalesforceApplicationEntity salesforceApplicationEntity;
  private List<SalesforceAPIStepDatamapEntity> salesforceAPIStepDatamapEntity;
  private TestStepDataOverriddenMappingEntity overriddenMappingEntity;
  /**
   * Defaults to false rather than null, so it is serialized even when never set.
   */
  private Boolean isSalesforceApiStepData = false;
  private SalesforceRecordTypesEntity salesforceRecordTypesEntity;
  private SalesforceObjectFieldEntity salesforceObjectFieldEntity;

  /**
   * Returns true when either flag is Boolean.TRUE, and a null flag counts as false. For example, a
   * null hasPassword with isEncrypted true gives true, and both null gives false.
   */
  public boolean isSecret(){
    return Boolean.TRUE.equals(hasPassword) || Boolean.TRUE.equals(isEncrypted);
  }
}
