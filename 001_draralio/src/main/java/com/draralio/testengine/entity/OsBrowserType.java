/*
 * Lists browser types, each with an integer code; the codes are not in declaration order.
 */
package com.draralio.testengine.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
public enum OsBrowserType {
  Chrome(1),
  ChromeForTesting(7),
  Firefox(2),
  Safari(3),
  InternetExplorer(4),
  Edge(5),
  Unknown(6);

  @Getter private Integer value;
}
