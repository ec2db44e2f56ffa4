package com.draralio.sdk;

import lombok.Data;

/**
 * A word found by text recognition and the corners of the box around it.
 */
@Data
public class OCRTextPoint {
  private String text;
  private Integer x1;
  private Integer y1;
  private Integer x2;
  private Integer y2;
}
