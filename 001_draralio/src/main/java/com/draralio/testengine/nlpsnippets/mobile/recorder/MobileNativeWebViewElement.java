package com.draralio.testengine.nlpsnippets.mobile.recorder;

import com.draralio.testengine.entity.Platform;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An element of a web view's page, placed in the native tree; its bounds come from the
 * data-draralio-inspector-* attributes written into the page before the source was read.
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class MobileNativeWebViewElement extends MobileElement {
  private static final String INSPECTOR = "data-draralio-inspector-";

  private String webViewName;

  public MobileNativeWebViewElement(Node node, int depth, Platform platform, String webViewName) {
    super(node, depth, platform);
    setWebViewName(webViewName);
  }

  /** Names the web view on this element and all its descendants. */
  public void setWebViewName(String webViewName) {
    this.webViewName = webViewName;
    if (getChildElements() != null) {
      getChildElements().forEach(child -> ((MobileNativeWebViewElement) child).setWebViewName(webViewName));
    }
  }

  @Override
  protected MobileElement child(Node node, int depth, Platform platform) {
    return new MobileNativeWebViewElement(node, depth, platform, webViewName);
  }

  @Override
  protected void readAttributes(Element element) {
    setName(value(element, "name"));
    setResourceId(value(element, "id"));
    String content = element.getTextContent();
    setText(content == null || content.isBlank() ? value(element, "value") : content.trim());
    setVisible(true);
    setBounds(number(element, INSPECTOR + "x"), number(element, INSPECTOR + "y"),
        number(element, INSPECTOR + "width"), number(element, INSPECTOR + "height"));
  }

  @Override
  protected String rootXpath() {
    return "//" + getType();
  }
}
