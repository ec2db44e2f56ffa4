package com.draralio.testengine.entity;

import java.util.Map;

import lombok.Data;

/**
 * A recorded element as captured by the recorder: tag, attributes, text and its neighbours.
 */
@Data
public class CurrentElementEntity {
  private String tag;
  private Map<String, Object> attribute;
  private CurrentElementEntity[] siblings;
  private CurrentElementEntity[] parents;
  private String textContent;

  /**
   * Renders the element as an HTML start tag with its attributes, its text and the end tag, e.g.
   * {@code <a id="x">Home</a>}. Quotes in attribute values are escaped.
   */
  public static String convertToHtml(CurrentElementEntity element) {
    if (element == null || element.getTag() == null) {
      return "";
    }
    StringBuilder html = new StringBuilder("<").append(element.getTag());
    if (element.getAttribute() != null) {
      element.getAttribute().forEach((name, value) -> html.append(' ').append(name).append("=\"")
          .append(String.valueOf(value).replace("\"", "&quot;")).append('"'));
    }
    html.append('>');
    if (element.getTextContent() != null) {
      html.append(element.getTextContent());
    }
    return html.append("</").append(element.getTag()).append('>').toString();
  }
}
