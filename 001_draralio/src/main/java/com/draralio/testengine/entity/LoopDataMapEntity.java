package com.draralio.testengine.entity;

import com.draralio.customfunc.request.MailBoxRequest;
import com.draralio.customfunc.request.PhoneNumberRequest;

import lombok.Data;

/**
 * Where one side of a for-loop condition takes its value from.
 */
@Data
public class LoopDataMapEntity {
  private Boolean isEncrypted;
  private TestDataFunctionEntity testDataFunctionEntity;
  private TestDataPropertiesEntity testDataPropertiesEntity;
  private KibbutzPluginTestDataFunctionEntity kibbutzPluginTDFEntityList;
  private PhoneNumberRequest phoneNumberDTO;
  private MailBoxRequest mailBoxDTO;
}
