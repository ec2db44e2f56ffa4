/*
 * Rectangle given as left and top offsets plus width and height.
 */
package com.draralio.testengine.entity;

import lombok.Data;

@Data
public class ViewPortRect {

  private Long left;
  private Long top;
  private Long width;
  private Long height;

}
