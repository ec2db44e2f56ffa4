package com.draralio.testengine.constants;

import java.util.EnumSet;
import java.util.Set;

/**
 * How an element was last updated. RECORDED_TYPES are the updates made by a capturing tool, which
 * store the attributes auto-heal needs.
 */
public enum ElementUpdateType {
  MANUAL,
  CHROME,
  MOBILE_INSPECTOR,
  COPILOT,
  AUTO_HEAL,
  ATTO_AUTO_HEAL,
  ATTO_LEARNER,
  ATTO_GENERATOR,
  ANALYZER,
  AI;

  public static final Set<ElementUpdateType> RECORDED_TYPES =
      EnumSet.of(CHROME, MOBILE_INSPECTOR, COPILOT, ATTO_LEARNER, ATTO_GENERATOR, ANALYZER, AI);
}
