package com.draralio.testengine.dto;

import lombok.Data;

@Data
public class ForLoopTestDataProfileDTO {
  private Long id;
  private String value;
}
