/*
 * Maps locator-source labels to enum constants for Jackson: getValue writes each constant's
 * kebab-case string and fromValue reads one back. fromValue checks the legacy alias table first,
 * then every constant's value or name, and gives null when nothing matches. The two deprecated
 * constants survive only as values that canonical() folds into CLASSIC and MODERN. fromHealType
 * turns the four AI heal types into AUTO_HEAL_AGENT.
 */
package com.draralio.testengine.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Locale;
import java.util.Map;

public enum LocatorSource {
  CLASSIC("classic"),
  MODERN("modern"),
  MODERN_AUTHORING("modern-authoring"),
  SEMANTICS("semantics"),
  SEMANTICS_AUTHORING("semantics-authoring"),

  AGENT_WITH_RULEBOOK("agent-with-rulebook"),
  AGENT_WITHOUT_RULEBOOK("agent-without-rulebook"),
  VALIDATION_AGENT("validation-agent"),
  AUTO_HEAL_AGENT("auto-heal-agent"),

  /** Deprecated legacy names; normalized via {@link #canonical()}. */
  @Deprecated CLASSIC_RECORDER("classic-recorder"),
  @Deprecated SMART_RECORDER("smart-recorder");

  private final String value;

  /**
   * Keys are lower-case so the lookup in fromValue, which lower-cases its input, matches any
   * casing of these spellings.
   */
  private static final Map<String, LocatorSource> LEGACY_ALIASES = Map.of(
      "classic-recorder", CLASSIC,
      "classic_recorder", CLASSIC,
      "old-recorder", CLASSIC,
      "smart-recorder", MODERN,
      "smart_recorder", MODERN,
      "new-recorder", MODERN);

  LocatorSource(String value) {
    this.value = value;
  }

  @JsonValue
  public String getValue() {
    return value;
  }

  @JsonCreator
  public static LocatorSource fromValue(String raw) {
    if (raw == null) return null;
    String v = raw.trim();
    // The alias check runs before the loop, so "CLASSIC_RECORDER" (lower-cased to
    // "classic_recorder") gives CLASSIC, and fromValue never returns either deprecated constant.
    LocatorSource legacy = LEGACY_ALIASES.get(v.toLowerCase(Locale.ROOT));
    if (legacy != null) return legacy;
    for (LocatorSource s : values()) {
      // Value or constant name, ignoring case: "modern-authoring" and "Modern_Authoring" both give
      // MODERN_AUTHORING.
      if (s.value.equalsIgnoreCase(v) || s.name().equalsIgnoreCase(v)) {
        return s;
      }
    }
    return null;
  }

  public LocatorSource canonical() {
    if (this == CLASSIC_RECORDER) return CLASSIC;
    if (this == SMART_RECORDER) return MODERN;
    return this;
  }

  /**
   * Maps the AI self-heal {@link AutoHealType}s to {@link #AUTO_HEAL_AGENT}. Returns null for any
   * other heal type.
   */
  public static LocatorSource fromHealType(AutoHealType healType) {
    if (healType == AutoHealType.GEN_AI_AUTOHEAL
        || healType == AutoHealType.GEN_AI_AUTOHEAL_V2
        || healType == AutoHealType.COMPUTER_USE_AUTOHEAL
        || healType == AutoHealType.COMPUTER_USE_AUTOHEAL_V2) {
      return AUTO_HEAL_AGENT;
    }
    return null;
  }
}
