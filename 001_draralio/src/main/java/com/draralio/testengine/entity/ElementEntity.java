/*
 * Carries one element's locator definition, host chain and healing flags as a Lombok bean that
 * Jackson maps to and from JSON. canAutoHeal combines the healing switch with the locator tree,
 * creation type or update type.
 */
package com.draralio.testengine.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.draralio.testengine.constants.ElementCreateType;
import com.draralio.testengine.constants.ElementUpdateType;
import com.draralio.testengine.constants.HostType;
import com.draralio.testengine.deserialize.JSONObjectDeserialize;
import com.draralio.testengine.deserialize.JSONObjectSerializer;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.json.JSONObject;

/**
 * Null fields are left out of serialized JSON, while the Boolean flags default to false and so are
 * written unless set to null.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ElementEntity {
  private Long id;
  private Long applicationVersionId;
  private String definition;
  private String name;
  private Integer type;
  private ElementCreateType createdType;
  private ElementUpdateType updateType;
  private LocatorType locatorType;
  private String screenName;
  private Boolean isAdvanced = false;
  @JsonDeserialize(using = JSONObjectDeserialize.class)
  @JsonSerialize(using = JSONObjectSerializer.class)
  private JSONObject metadata;
  private String attributes;
	private Boolean autoHealingEnabled = false;
  private Boolean autoReplacePrimary = false;
  private Boolean isDynamic = false;
  private Boolean isInsideHosts;
  private List<ElementEntity> hostElements;
  private HostType hostType;
  private CurrentElementEntity currentElement;
  private String flutterCoordinates;
  private Boolean hasHealedElement  = false;
  /**
   * An unrecognised locator type in incoming JSON becomes null here instead of failing
   * deserialization.
   */
  @JsonFormat(with = JsonFormat.Feature.READ_UNKNOWN_ENUM_VALUES_AS_NULL)
  private LocatorType temporaryPrimaryLocatorType;
  private String temporaryPrimaryDefinition;
  private Long locatorTreeId;
  private String lastRunStatus;

  public boolean canAutoHeal() {
    // autoHealingEnabled must be non-null because it is unboxed. When it is true, any one of the
    // three checks is enough: a null locatorTreeId with createdType in ALLOWED_FOR_HEAL still
    // yields true.
    return autoHealingEnabled &&
      (locatorTreeId != null ||
      ElementCreateType.ALLOWED_FOR_HEAL.contains(createdType) ||
      ElementUpdateType.RECORDED_TYPES.contains(updateType));
  }
}
