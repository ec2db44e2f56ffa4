package com.draralio.testengine.nlpsnippets;

import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.nlpsnippets.web.ElementActionNlpSnippet;

import org.apache.commons.lang3.StringUtils;
import org.openqa.selenium.interactions.Actions;

/**
 * Platform-neutral element snippet: finds the step's element through the WebDriver API and acts on
 * it, as the web element snippets do.
 */
public abstract class ElementNlpSnippet extends ElementActionNlpSnippet {

  /**
   * For an element of a Flutter app, whose definition carries its "x,y" screen coordinates, moves
   * the pointer there and returns true; returns false for any other element.
   */
  protected boolean mouseoverIfFlutter(String uiIdentifier) {
    ElementPropertiesEntity elementPropertiesEntity = getElementPropertiesEntity(uiIdentifier);
    String coordinates = elementPropertiesEntity == null ? null : elementPropertiesEntity.getFlutterCoordinates();
    if (StringUtils.isBlank(coordinates)) {
      return false;
    }
    String[] point = coordinates.split(",");
    new Actions(getDriver()).moveToLocation(Integer.parseInt(point[0].trim()), Integer.parseInt(point[1].trim())).perform();
    return true;
  }
}
