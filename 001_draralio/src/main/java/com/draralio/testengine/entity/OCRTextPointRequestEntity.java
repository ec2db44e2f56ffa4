/*
 * Carries the path of one image for an OCR text point request, with Lombok accessors.
 */
package com.draralio.testengine.entity;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class OCRTextPointRequestEntity {
  private String ocrImagePath;
}
