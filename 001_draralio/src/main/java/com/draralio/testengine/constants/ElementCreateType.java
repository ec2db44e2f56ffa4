package com.draralio.testengine.constants;

import java.util.EnumSet;
import java.util.Set;

/**
 * How an element was created. Elements captured by a tool carry the attributes auto-heal needs;
 * those creators are listed in ALLOWED_FOR_HEAL.
 */
public enum ElementCreateType {
  NOT_USED,
  MANUAL,
  CHROME,
  MOBILE_INSPECTOR,
  COPILOT,
  ATTO_LEARNER,
  ATTO_GENERATOR,
  ANALYZER,
  AI,
  ARCUS_CLI,
  ARCUS_QI;

  public static final Set<ElementCreateType> ALLOWED_FOR_HEAL =
      EnumSet.of(CHROME, MOBILE_INSPECTOR, COPILOT, ATTO_LEARNER, ATTO_GENERATOR, ANALYZER, AI);
}
