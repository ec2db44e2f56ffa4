package com.draralio.testengine.entity.autoheal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;

import lombok.Data;

/**
 * Answer of the failure classifier. Its flags are read from the output; a missing flag counts as
 * true, so a partial answer lets healing go ahead.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AutohealFailureClassifierResponseEntity {
  private JsonNode output;

  public boolean isSamePage() {
    return flag("is_same_page");
  }

  public boolean isElementHealable() {
    return flag("is_element_healable");
  }

  public String getVerdict() {
    return output != null && output.hasNonNull("verdict") ? output.get("verdict").asText() : null;
  }

  private boolean flag(String name) {
    return output == null || !output.hasNonNull(name) || output.get(name).asBoolean(true);
  }
}
