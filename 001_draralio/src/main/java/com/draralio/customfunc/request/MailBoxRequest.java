package com.draralio.customfunc.request;

import com.draralio.customfunc.entity.MailBoxStatus;

import lombok.Data;

/**
 * Body of a mailbox status change sent to the cloud API.
 */
@Data
public class MailBoxRequest {
  private Long id;
  private String email;
  private MailBoxStatus status;
}
