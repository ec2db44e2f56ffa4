package com.draralio.testengine.nlpsnippets.mobile.recorder;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A screen point in pixels, used for recorded taps and swipe paths.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TapPoint {
  private int x;
  private int y;
}
