package com.draralio.customfunc.request;

import com.draralio.customfunc.entity.PhoneNumberStatus;

import lombok.Data;

/**
 * Body of a phone number status change sent to the cloud API.
 */
@Data
public class PhoneNumberRequest {
  private Long id;
  private PhoneNumberStatus status;
  private Long testCaseResultId;
}
