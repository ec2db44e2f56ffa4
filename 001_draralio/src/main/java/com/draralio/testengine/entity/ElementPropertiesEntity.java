/*
 * Holds the properties of one UI element used by a test step: identifier, locator details,
 * optional image, semantic and Salesforce data, and string-keyed derived element properties.
 * Lombok generates the accessors and toString, and Jackson leaves null fields out. The two helpers
 * read the nested element's host list to tell whether the element sits inside a host and whether
 * any host is an iframe.
 */
package com.draralio.testengine.entity;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.draralio.testengine.constants.HostType;
import com.draralio.testengine.nlpsnippets.FindByType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ElementPropertiesEntity {
  private String uiIdentifierName;
  private String hirechyName;
  private String uiIdentifierDefinition;
  private String locatorStrategyName;
  private FindByType findByType;
  private ElementEntity uiIdentifierEntity;
  private String nlpVariableName;
  private boolean isDynamicLocator;
  private String flutterCoordinates;
  private Boolean isSfField = Boolean.FALSE;
  private String semanticLocator;
  private Long salesforceRuleId;
  private ImageLocatorEntity imageLocator;
  private SalesforceObjectFieldEntity salesforceObjectField;
  /**
   * Starts as an empty map, so callers can add entries without a null check.
   */
  private Map<String, ElementPropertiesEntity> derivedElements = new HashMap<>();
  private Boolean generateAILocator = Boolean.FALSE;

  /**
   * True whenever the host list is non-null, even if it is empty.
   */
  public boolean isInsideHostElement() {
    return getUiIdentifierEntity() != null  && getUiIdentifierEntity().getHostElements() != null;
  }

  public boolean isHasAnyIframeHostElement(){
    if(getUiIdentifierEntity() != null){
      List<ElementEntity> hostElements = getUiIdentifierEntity().getHostElements();
      // A null host list gives false; only hosts of type IFRAME count.
      return hostElements != null ? hostElements.stream().anyMatch(item -> item.getHostType() == HostType.IFRAME) : false;
    }else {
      return false;
    }
  }
}
