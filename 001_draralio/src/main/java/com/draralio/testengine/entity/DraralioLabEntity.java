/*
 * Serializable holder for a tenant's lab credentials, object keys and web and mobile execution
 * model codes; Lombok @Data generates the accessors.
 */
package com.draralio.testengine.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class DraralioLabEntity implements Serializable {

  private static final long serialVersionUID = -6817650049576085715L;

  private Integer id;

  private Integer tenantId;

  private String userName;

  private String accessKey;

  private String testObjectKey;

  private String webTestObjectKey;

  private String toUserName;

  private Integer webExecutionModel;

  private Integer mobileExecutionModel;

  private String bsuserName;

  private String bsAccessKey;

  /**
   * Starts false, so a new instance is not private until set.
   */
  private Boolean isPrivate = false;
}
