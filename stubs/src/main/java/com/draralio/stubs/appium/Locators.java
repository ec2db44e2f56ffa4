package com.draralio.stubs.appium;

import com.draralio.stubs.appium.AppiumStub.WebDriverError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Part of the stand-in for an Appium server ({@link AppiumStub}).
 * Finds screen elements by the strategies the drivers send: xpath, id, accessibility id, class
 * name, tag name, name, -ios predicate string and -ios class chain.
 */
final class Locators {
  private static final Pattern PREDICATE = Pattern.compile(
      "(\\w+)\\s*(==|!=|=|CONTAINS|BEGINSWITH|ENDSWITH|LIKE)(\\[[cd]+\\])?\\s*(?:(['\"])(.*?)\\4|(\\w+))", Pattern.CASE_INSENSITIVE);
  private static final Pattern CHAIN_SEGMENT = Pattern.compile("(\\*\\*/)?([\\w*]+)((?:\\[`[^`]*`\\]|\\[-?\\d+\\])*)");

  private Locators() {
  }

  static Element findOne(Document doc, Element context, String using, String value, boolean android) {
    List<Element> found = find(doc, context, using, value, android);
    if (found.isEmpty()) {
      throw new WebDriverError(404, "no such element",
          "An element could not be located on the page using the given search parameters (" + using + ": " + value + ")");
    }
    return found.get(0);
  }

  static List<Element> find(Document doc, Element context, String using, String value, boolean android) {
    Node start = context == null ? doc : context;
    switch (using) {
      case "xpath":
        return xpath(start, value);
      case "id":
        return filter(start, e -> android ? e.getAttribute("resource-id").equals(value) || e.getAttribute("resource-id").endsWith(":id/" + value)
            : e.getAttribute("name").equals(value));
      case "accessibility id":
        return filter(start, e -> e.getAttribute(android ? "content-desc" : "name").equals(value));
      case "class name", "tag name":
        return filter(start, e -> e.getTagName().equals(value));
      case "name":
        return filter(start, e -> android ? e.getAttribute("text").equals(value) || e.getAttribute("content-desc").equals(value)
            : e.getAttribute("name").equals(value));
      case "-ios predicate string":
        return filter(start, predicate(value));
      case "-ios class chain":
        return classChain(start, value);
      default:
        throw new WebDriverError(400, "invalid selector", "Locator strategy '" + using + "' is not supported for this session");
    }
  }

  private static List<Element> xpath(Node start, String value) {
    try {
      NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(value, start, XPathConstants.NODESET);
      List<Element> out = new ArrayList<>();
      for (int i = 0; i < nodes.getLength(); i++) {
        if (nodes.item(i) instanceof Element e) {
          out.add(e);
        }
      }
      return out;
    } catch (XPathExpressionException e) {
      throw new WebDriverError(400, "invalid selector", "Invalid XPath expression: " + value);
    }
  }

  private static List<Element> filter(Node start, Predicate<Element> test) {
    List<Element> out = new ArrayList<>();
    if (start instanceof Document doc) {
      start = doc.getDocumentElement();
      if (test.test((Element) start)) {
        out.add((Element) start);
      }
    }
    NodeList all = ((Element) start).getElementsByTagName("*");
    for (int i = 0; i < all.getLength(); i++) {
      Element e = (Element) all.item(i);
      if (test.test(e)) {
        out.add(e);
      }
    }
    return out;
  }

  /** Clauses joined by AND; attributes compared as text, "type" is the element type. */
  static Predicate<Element> predicate(String value) {
    // Of NSPredicate's syntax as XCUITest evaluates it, this stub handles only single comparisons
    // joined by AND: the operator pattern has no OR or NOT handling and no MATCHES, IN or BETWEEN,
    // and a value is always compared as text.
    Predicate<Element> test = e -> true;
    for (String clause : value.split("(?i)\\s+AND\\s+|\\s*&&\\s*")) {
      Matcher m = PREDICATE.matcher(clause.trim().replaceAll("^\\(|\\)$", ""));
      if (!m.matches()) {
        throw new WebDriverError(400, "invalid selector", "Cannot parse the predicate clause: " + clause);
      }
      String attribute = m.group(1);
      String op = m.group(2).toUpperCase(Locale.ROOT);
      // Only the c modifier (case-insensitive) is honored. NSPredicate's d modifier, which makes a
      // comparison diacritic-insensitive, is accepted by the pattern but ignored here.
      boolean ignoreCase = m.group(3) != null && m.group(3).contains("c");
      String expected = m.group(5) != null ? m.group(5) : m.group(6);
      test = test.and(e -> {
        String actual = attribute.equals("type") ? e.getTagName() : e.getAttribute(attribute);
        String a = ignoreCase ? actual.toLowerCase(Locale.ROOT) : actual;
        String x = ignoreCase ? expected.toLowerCase(Locale.ROOT) : expected;
        if (x.equals("1") || x.equalsIgnoreCase("true")) {
          a = a.equalsIgnoreCase("true") ? "1" : a;
          x = "1";
        }
        return switch (op) {
          case "==", "=" -> a.equals(x);
          case "!=" -> !a.equals(x);
          case "CONTAINS" -> a.contains(x);
          case "BEGINSWITH" -> a.startsWith(x);
          case "ENDSWITH" -> a.endsWith(x);
          // LIKE is turned into a Java regex, so characters such as . + ( or [ in the value act as
          // regex syntax. NSPredicate LIKE treats every character except the * and ? wildcards
          // literally.
          default -> a.matches(x.replace("*", ".*").replace("?", "."));
        };
      });
    }
    return test;
  }

  private static List<Element> classChain(Node start, String value) {
    List<Element> current = new ArrayList<>();
    current.add(start instanceof Document doc ? null : (Element) start);
    Document doc = start instanceof Document d ? d : start.getOwnerDocument();
    Matcher m = CHAIN_SEGMENT.matcher(value);
    int at = 0;
    while (at < value.length()) {
      if (!m.find(at) || m.start() != at) {
        throw new WebDriverError(400, "invalid selector", "Cannot parse the class chain: " + value);
      }
      boolean deep = m.group(1) != null;
      String type = m.group(2);
      List<Element> next = new ArrayList<>();
      for (Element parent : current) {
        List<Element> pool = parent == null
            ? (deep ? filter(doc, e -> true) : List.of(doc.getDocumentElement()))
            : (deep ? filter(parent, e -> true) : children(parent));
        for (Element e : pool) {
          if ((type.equals("*") || e.getTagName().equals(type)) && !next.contains(e)) {
            next.add(e);
          }
        }
      }
      // Appium's class chain also accepts $...$ descendant predicates, but the segment pattern
      // here does not, so such a chain fails with invalid selector.
      Matcher f = Pattern.compile("\\[`([^`]*)`\\]|\\[(-?\\d+)\\]").matcher(m.group(3));
      while (f.find()) {
        if (f.group(1) != null) {
          next.removeIf(predicate(f.group(1)).negate());
        } else {
          int index = Integer.parseInt(f.group(2));
          int pos = index > 0 ? index - 1 : next.size() + index;
          next = pos >= 0 && pos < next.size() ? new ArrayList<>(List.of(next.get(pos))) : new ArrayList<>();
        }
      }
      current = next;
      at = m.end() + (m.end() < value.length() && value.charAt(m.end()) == '/' ? 1 : 0);
    }
    current.remove(null);
    return current;
  }

  private static List<Element> children(Element parent) {
    List<Element> out = new ArrayList<>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element e) {
        out.add(e);
      }
    }
    return out;
  }

  /** The alert on screen: an XCUIElementTypeAlert or an element marked alert="true". */
  static Element alert(Document doc) {
    List<Element> found = filter(doc, e -> e.getTagName().equals("XCUIElementTypeAlert") || e.getAttribute("alert").equals("true"));
    return found.isEmpty() ? null : found.get(0);
  }

  static boolean editable(Element e) {
    String tag = e.getTagName();
    return tag.endsWith("EditText") || tag.endsWith("AutoCompleteTextView") || tag.equals("XCUIElementTypeTextField")
        || tag.equals("XCUIElementTypeSecureTextField") || tag.equals("XCUIElementTypeSearchField") || tag.equals("XCUIElementTypeTextView");
  }

  static boolean scrollable(Element e) {
    String tag = e.getTagName();
    return e.getAttribute("scrollable").equals("true") || tag.equals("XCUIElementTypeScrollView")
        || tag.equals("XCUIElementTypeTable") || tag.equals("XCUIElementTypeCollectionView");
  }

  /** The last displayed element in document order whose bounds hold the point: the one on top. */
  static Element topmostAt(DeviceSession session, Document doc, int x, int y) {
    Element hit = null;
    for (Element e : filter(doc, e -> true)) {
      int[] r = session.rect(e);
      if (x >= r[0] && y >= r[1] && x < r[0] + r[2] && y < r[1] + r[3] && session.displayed(e)) {
        hit = e;
      }
    }
    return hit;
  }
}
