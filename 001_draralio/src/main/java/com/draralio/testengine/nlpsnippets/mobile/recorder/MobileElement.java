/*
 * Models one element of a mobile screen tree, built either from a DOM node of the page source or
 * from a live RemoteWebElement. The Node constructor copies every attribute, fills the platform
 * fields through readAttributes, stamps the DOM node with a random uuid, and recurses into child
 * element nodes through child(), linking each child to its parent. After the tree is built,
 * populateXpath and populateIOSChain must run on a parent before its children, because each reads
 * the parent's computed value. Subclasses change attribute reading, child creation and the root
 * xpath through the protected hooks.
 */
package com.draralio.testengine.nlpsnippets.mobile.recorder;

import com.draralio.testengine.entity.Platform;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.openqa.selenium.Rectangle;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.remote.RemoteWebElement;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * One element of a mobile screen, read from a page source node (Android UiAutomator2 or iOS
 * XCUITest attributes) or from a live element, with its children, xpath and, on iOS, class chain
 * and predicate. Each page source node is stamped with the element's uuid attribute.
 */
@Data
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MobileElement {
  /**
   * Matches Android bounds such as "[0,120][1080,240]", capturing left, top, right and bottom;
   * negative numbers are accepted.
   */
  private static final Pattern BOUNDS = Pattern.compile("\\[(-?\\d+),(-?\\d+)\\]\\[(-?\\d+),(-?\\d+)\\]");

  private String uuid;
  private String type;
  private String xpath;
  private String resourceId;
  private String contentDesc;
  private String accessibilityId;
  private String name;
  private String label;
  private String text;
  private Boolean clickable;
  private Boolean enabled;
  private Boolean visible;
  private Boolean selected;
  private Boolean checked;
  private Integer x1;
  private Integer y1;
  private Integer x2;
  private Integer y2;
  private Integer width;
  private Integer height;
  /**
   * The Node constructor gives each child depth + 1; the RemoteWebElement constructor leaves this
   * at 0.
   */
  private int depth;
  private String iosClassChain;
  private String predicateString;
  private String pageSourceHash;
  private Map<String, Object> attributes;
  private List<MobileElement> childElements;
  private List<MobileNativeWebViewElement> webViewElements;
  /**
   * Parent is left out of JSON, toString, equals and hashCode because children point back up to
   * it, and following both directions would recurse without end.
   */
  @JsonIgnore
  @ToString.Exclude
  @EqualsAndHashCode.Exclude
  private MobileElement parent;
  @JsonIgnore
  private Platform platform;

  public MobileElement(Node node, int depth, Platform platform) {
    this.depth = depth;
    this.platform = platform;
    Element element = (Element) node;
    type = element.getTagName();
    // A LinkedHashMap keeps the attributes in document order.
    attributes = new LinkedHashMap<>();
    NamedNodeMap attrs = element.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      attributes.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
    }
    readAttributes(element);
    uuid = UUID.randomUUID().toString();
    // The uuid is written back into the DOM, so the serialized source can be tied to this element.
    element.setAttribute("uuid", uuid);
    childElements = new ArrayList<>();
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
      // Only element nodes become children; text and comment nodes are skipped.
      if (child.getNodeType() == Node.ELEMENT_NODE) {
        // Going through child() lets a subclass build children of its own type.
        MobileElement childElement = child(child, depth + 1, platform);
        childElement.setParent(this);
        childElements.add(childElement);
      }
    }
  }

  public MobileElement(RemoteWebElement element, Platform platform) {
    this.platform = platform;
    boolean ios = platform == Platform.iOS;
    type = element.getAttribute(ios ? "type" : "class");
    text = element.getText();
    enabled = element.isEnabled();
    if (ios) {
      name = element.getAttribute("name");
      label = element.getAttribute("label");
      accessibilityId = name;
    } else {
      resourceId = element.getAttribute("resource-id");
      contentDesc = element.getAttribute("content-desc");
      accessibilityId = contentDesc;
      clickable = flag(element.getAttribute("clickable"));
      selected = flag(element.getAttribute("selected"));
      checked = flag(element.getAttribute("checked"));
    }
    // Visibility comes from "visible" on iOS and "displayed" elsewhere, falling back to
    // isDisplayed() when the attribute is null.
    String shown = element.getAttribute(ios ? "visible" : "displayed");
    visible = shown != null ? flag(shown) : element.isDisplayed();
    // If the driver cannot give a rect, all bounds stay null.
    try {
      Rectangle r = element.getRect();
      setBounds(r.x, r.y, r.width, r.height);
    } catch (WebDriverException noRect) {
      // Elements without a rect keep no bounds.
    }
  }

  /** Builds a child of the same kind; web view elements build web view children. */
  protected MobileElement child(Node node, int depth, Platform platform) {
    return new MobileElement(node, depth, platform);
  }

  protected void readAttributes(Element element) {
    if (platform == Platform.iOS) {
      name = value(element, "name");
      label = value(element, "label");
      // On iOS the value attribute wins as text, and label is used only when value is absent.
      text = value(element, "value") != null ? value(element, "value") : label;
      accessibilityId = name;
      enabled = flag(value(element, "enabled"));
      visible = flag(value(element, "visible"));
      selected = flag(value(element, "selected"));
      setBounds(number(element, "x"), number(element, "y"), number(element, "width"), number(element, "height"));
    } else {
      resourceId = value(element, "resource-id");
      contentDesc = value(element, "content-desc");
      text = value(element, "text");
      accessibilityId = contentDesc;
      clickable = flag(value(element, "clickable"));
      enabled = flag(value(element, "enabled"));
      visible = flag(value(element, "displayed"));
      selected = flag(value(element, "selected"));
      checked = flag(value(element, "checked"));
      String bounds = value(element, "bounds");
      // For "[0,120][1080,240]" this gives x1 0, y1 120, x2 1080, y2 240, width 1080 and height
      // 120. A missing or unmatched string leaves every coordinate null.
      Matcher m = bounds == null ? null : BOUNDS.matcher(bounds);
      if (m != null && m.matches()) {
        x1 = Integer.valueOf(m.group(1));
        y1 = Integer.valueOf(m.group(2));
        x2 = Integer.valueOf(m.group(3));
        y2 = Integer.valueOf(m.group(4));
        width = x2 - x1;
        height = y2 - y1;
      }
    }
  }

  protected void setBounds(Integer x, Integer y, Integer w, Integer h) {
    // Bounds are set only when all four numbers exist. For x 10, y 20, w 100 and h 50, this gives
    // x2 110 and y2 70.
    if (x == null || y == null || w == null || h == null) {
      return;
    }
    x1 = x;
    y1 = y;
    width = w;
    height = h;
    x2 = x + w;
    y2 = y + h;
  }

  protected static String value(Element element, String attribute) {
    return element.hasAttribute(attribute) ? element.getAttribute(attribute) : null;
  }

  protected static Integer number(Element element, String attribute) {
    String v = value(element, attribute);
    try {
      // Parsing as a double then casting truncates, so "12.7" becomes 12; a non-numeric value
      // yields null instead of throwing.
      return v == null ? null : (int) Double.parseDouble(v);
    } catch (NumberFormatException notANumber) {
      return null;
    }
  }

  private static Boolean flag(String value) {
    // Boolean.valueOf is true only for "true" in any case, and any other text is false; null stays
    // null so absent attributes stay out of JSON.
    return value == null ? null : Boolean.valueOf(value);
  }

  /** The xpath from the root: each step is the type with its position among same-type siblings. */
  public void populateXpath() {
    // For a parent at "/root" whose children are [A, B, A], the second A gets "/root/A[2]".
    xpath = parent == null ? rootXpath() : parent.getXpath() + "/" + type + "[" + sameTypePosition() + "]";
  }

  protected String rootXpath() {
    return "/" + type;
  }

  /** The iOS class chain (named elements are addressed by name) and the NSPredicate of this element. */
  public void populateIOSChain() {
    // Double quotes inside the name are backslash-escaped so the predicate stays well formed.
    String byName = name == null ? null : "name == \"" + name.replace("\"", "\\\"") + "\"";
    if (byName != null) {
      iosClassChain = "**/" + type + "[`" + byName + "`]";
    } else {
      // An unnamed element extends its parent's chain with a positional step, so the parent must
      // be populated first; a root yields "Type[1]".
      iosClassChain = (parent == null ? "" : parent.getIosClassChain() + "/") + type + "[" + sameTypePosition() + "]";
    }
    // Label is added only when present and different from the name. Type Button, name "OK" and
    // label "Okay" give: type == "Button" AND name == "OK" AND label == "Okay".
    predicateString = "type == \"" + type + "\"" + (byName == null ? "" : " AND " + byName)
        + (label == null || label.equals(name) ? "" : " AND label == \"" + label.replace("\"", "\\\"") + "\"");
  }

  /**
   * Returns the 1-based count of same-type siblings up to and including this one, matched by
   * identity. For children [A, B, A], the last A gets 2; a root gets 1.
   */
  private int sameTypePosition() {
    if (parent == null) {
      return 1;
    }
    int position = 0;
    for (MobileElement sibling : parent.getChildElements()) {
      if (type.equals(sibling.getType())) {
        position++;
      }
      if (sibling == this) {
        break;
      }
    }
    return position;
  }

  /** The name a person would use for the element: its text, description, label, name or type. */
  @JsonIgnore
  public String getReadableName() {
    // Returns the first candidate that is neither null nor blank, in this order; when all fail,
    // the type is used.
    for (String candidate : new String[] {text, contentDesc, label, name, resourceId}) {
      if (candidate != null && !candidate.isBlank()) {
        return candidate;
      }
    }
    return type;
  }
}
