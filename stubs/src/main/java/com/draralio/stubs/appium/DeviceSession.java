package com.draralio.stubs.appium;

import com.draralio.stubs.appium.AppiumStub.WebDriverError;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Part of the stand-in for an Appium server ({@link AppiumStub}).
 * One session on the stand-in device: the screen stack (XML documents), the element ids handed
 * out, the focused field, keyboard, orientation, context, alert and apps, and the log of what
 * was done (taps, typing, swipes, key presses, navigation), which callers can read back.
 */
public class DeviceSession {
  static final String ELEMENT_KEY = "element-6066-11e4-a52e-4f735466cecf";

  private final String id;
  private final String platform;
  private final Map<String, Object> capabilities;
  private final Map<String, String> screenXml;
  private final Deque<Document> screens = new ArrayDeque<>();
  private final Map<String, Element> elements = new HashMap<>();
  private final Map<Element, String> elementIds = new IdentityHashMap<>();
  private final List<String> actions = new ArrayList<>();
  private final Map<String, Object> timeouts = new LinkedHashMap<>(Map.of("implicit", 0, "pageLoad", 300000, "script", 30000));
  private final Map<String, Object> settings = new LinkedHashMap<>();
  private final Set<String> installedApps = new HashSet<>();
  private Element focused;
  private boolean keyboardShown;
  private String context = "NATIVE_APP";
  private String orientation = "PORTRAIT";
  private String activeApp;

  DeviceSession(String id, String platform, Map<String, Object> capabilities, Map<String, String> screenXml) {
    this.id = id;
    this.platform = platform;
    this.capabilities = new LinkedHashMap<>(capabilities);
    this.capabilities.putIfAbsent("platformName", android() ? "Android" : "iOS");
    this.capabilities.putIfAbsent("appium:automationName", android() ? "UiAutomator2" : "XCUITest");
    this.screenXml = screenXml;
    for (String key : new String[] {"appium:appPackage", "appium:bundleId", "appPackage", "bundleId"}) {
      if (capabilities.get(key) != null) {
        activeApp = String.valueOf(capabilities.get(key));
        installedApps.add(activeApp);
      }
    }
    installedApps.add(android() ? "com.android.settings" : "com.apple.Preferences");
    screens.push(parse(screenXml.get("home")));
  }

  public String id() {
    return id;
  }

  /** What was done on the device, in order, e.g. "tap Login", "type user@example.com", "back". */
  public List<String> actions() {
    return actions;
  }

  /** The current screen as the page source the driver would get. */
  public String source() {
    try {
      StringWriter out = new StringWriter();
      var transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      transformer.transform(new DOMSource(screen()), new StreamResult(out));
      return out.toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  Map<String, Object> capabilities() {
    return capabilities;
  }

  private boolean android() {
    return platform.equals("android");
  }

  private Document screen() {
    return screens.peek();
  }

  private static Document parse(String xml) {
    try {
      var factory = DocumentBuilderFactory.newInstance();
      factory.setExpandEntityReferences(false);
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    } catch (Exception e) {
      throw new IllegalArgumentException("Screen XML does not parse: " + e.getMessage(), e);
    }
  }

  // ---------------------------------------------------------------------------------- commands

  Object command(String method, String path, Map<String, Object> body) {
    String[] p = path.isEmpty() ? new String[0] : path.split("/");
    String head = p.length == 0 ? "" : p[0];
    switch (head) {
      case "":
        return capabilities;
      case "element":
        return elementCommand(method, p, body);
      case "elements":
        return refs(Locators.find(screen(), null, str(body, "using"), str(body, "value"), android()));
      case "source":
        return source();
      case "screenshot":
        return screenshot();
      case "window":
        if (p.length > 1 && (p[1].equals("rect") || p[1].equals("size"))) {
          int[] size = windowSize();
          return Map.of("x", 0, "y", 0, "width", size[0], "height", size[1]);
        }
        return p.length > 1 && p[1].equals("handles") ? List.of(context) : context;
      case "back":
        back();
        return null;
      case "actions":
        if (method.equals("POST")) {
          // A DELETE, which releases held keys and buttons on a real server, does nothing here.
          Gestures.perform(this, body);
        }
        return null;
      case "execute":
        return execute(str(body, "script"), list(body.get("args")));
      case "contexts":
        return contexts();
      case "context":
        if (method.equals("POST")) {
          String name = str(body, "name");
          if (!contexts().contains(name)) {
            throw new WebDriverError(404, "no such context", "No such context found: " + name);
          }
          context = name;
          return null;
        }
        return context;
      case "orientation":
        if (method.equals("POST")) {
          // Any string is stored upper-cased, with no check that it is PORTRAIT or LANDSCAPE as a
          // real server makes. Only windowSize swaps width and height for LANDSCAPE, while element
          // bounds stay as the portrait source gives them.
          orientation = str(body, "orientation").toUpperCase();
          return null;
        }
        return orientation;
      case "alert":
        return alert(p.length > 1 ? p[1] : "");
      case "timeouts":
        if (method.equals("POST")) {
          // Timeouts are stored and read back but never applied. Finds here answer at once, where
          // a real server keeps retrying until the implicit wait runs out.
          timeouts.putAll(body);
          return null;
        }
        return timeouts;
      case "appium":
        return appium(method, String.join("/", List.of(p).subList(1, p.length)), body);
      default:
        throw new WebDriverError(404, "unknown command", "The stand-in does not know " + method + " /" + path);
    }
  }

  private Object elementCommand(String method, String[] p, Map<String, Object> body) {
    if (p.length == 1) {
      return ref(Locators.findOne(screen(), null, str(body, "using"), str(body, "value"), android()));
    }
    if (p[1].equals("active")) {
      if (focused == null) {
        throw new WebDriverError(404, "no such element", "No element has the focus");
      }
      return ref(focused);
    }
    Element e = element(p[1]);
    String what = p.length > 2 ? p[2] : "";
    switch (what) {
      case "element":
        return ref(Locators.findOne(screen(), e, str(body, "using"), str(body, "value"), android()));
      case "elements":
        return refs(Locators.find(screen(), e, str(body, "using"), str(body, "value"), android()));
      case "click":
        click(e);
        return null;
      case "value":
        type(e, keys(body), android());
        return null;
      case "clear":
        setText(e, "");
        actions.add("clear " + describe(e));
        return null;
      case "text":
        return text(e);
      case "attribute":
        return attribute(e, p[3]);
      case "displayed":
        return displayed(e);
      case "enabled":
        return !"false".equals(e.getAttribute("enabled"));
      case "selected":
        return "true".equals(e.getAttribute("selected")) || "true".equals(e.getAttribute("checked"))
            || (e.getTagName().equals("XCUIElementTypeSwitch") && "1".equals(e.getAttribute("value")));
      case "name":
        return e.getTagName();
      // Location and size both get the full four-key rectangle here, where a real server answers
      // location with x and y only and size with width and height only.
      case "rect", "location", "size":
        int[] r = rect(e);
        return Map.of("x", r[0], "y", r[1], "width", r[2], "height", r[3]);
      case "screenshot":
        return screenshot();
      default:
        throw new WebDriverError(404, "unknown command", "The stand-in does not know element/" + what);
    }
  }

  private Object alert(String what) {
    Element alert = Locators.alert(screen());
    if (alert == null) {
      throw new WebDriverError(404, "no such alert", "An attempt was made to operate on a modal dialog when one was not open");
    }
    if (what.equals("text")) {
      return alertText(alert);
    }
    // Every alert path except text removes the alert and only logs the path. This includes accept,
    // dismiss and sending keys, so no button is chosen and no text is typed into it as on a real
    // device.
    alert.getParentNode().removeChild(alert);
    actions.add("alert " + what);
    return null;
  }

  private String alertText(Element alert) {
    String own = android() ? alert.getAttribute("text") : alert.getAttribute("label");
    if (!own.isEmpty()) {
      return own;
    }
    NodeList all = alert.getElementsByTagName("*");
    for (int i = 0; i < all.getLength(); i++) {
      String t = text((Element) all.item(i));
      if (t != null && !t.isEmpty()) {
        return t;
      }
    }
    return "";
  }

  private Object appium(String method, String path, Map<String, Object> body) {
    switch (path) {
      case "settings":
        if (method.equals("POST")) {
          // Settings are only stored and read back here; unlike on a real server, they change
          // nothing about how the device behaves.
          settings.putAll(map(body.get("settings")));
          return null;
        }
        return settings;
      case "device/hide_keyboard":
        return mobile("hideKeyboard", body);
      case "device/is_keyboard_shown":
        return keyboardShown;
      case "device/press_keycode":
        return mobile("pressKey", body);
      default:
        throw new WebDriverError(404, "unknown command", "The stand-in does not know appium/" + path);
    }
  }

  private Object execute(String script, List<Object> args) {
    if (script.startsWith("mobile:")) {
      return mobile(script.substring(7).trim(), args.isEmpty() ? Map.of() : map(args.get(0)));
    }
    throw new WebDriverError(500, "javascript error", "JavaScript runs only in a web view context; the current context is " + context);
  }

  private Object mobile(String name, Map<String, Object> args) {
    switch (name) {
      case "clickGesture", "tap", "doubleTap": {
        int times = name.equals("doubleTap") ? 2 : 1;
        Element target = args.containsKey("elementId") ? element(str(args, "elementId")) : null;
        for (int i = 0; i < times; i++) {
          if (target != null && !args.containsKey("x")) {
            click(target);
          } else {
            int[] base = target == null ? new int[] {0, 0} : rect(target);
            tapAt(base[0] + num(args, "x"), base[1] + num(args, "y"));
          }
        }
        return null;
      }
      case "scrollGesture", "swipeGesture": {
        int[] area = {num(args, "left"), num(args, "top"), num(args, "width"), num(args, "height")};
        double percent = args.containsKey("percent") ? ((Number) args.get("percent")).doubleValue() : 1.0;
        String direction = str(args, "direction").toLowerCase();
        boolean vertical = direction.equals("up") || direction.equals("down");
        int distance = (int) ((vertical ? area[3] : area[2]) * percent);
        // A scroll down shows what is below (content moves up); a swipe up moves the finger up.
        boolean contentUp = name.equals("scrollGesture") ? direction.equals("down") || direction.equals("right")
            : direction.equals("up") || direction.equals("left");
        int delta = contentUp ? -distance : distance;
        return Gestures.scroll(this, area[0] + area[2] / 2, area[1] + area[3] / 2, vertical ? 0 : delta, vertical ? delta : 0);
      }
      case "scroll", "swipe": {
        if (args.containsKey("elementId")) {
          Gestures.scrollIntoView(this, element(str(args, "elementId")));
          return null;
        }
        String direction = str(args, "direction").toLowerCase();
        int[] size = windowSize();
        boolean vertical = direction.equals("up") || direction.equals("down");
        int distance = (vertical ? size[1] : size[0]) / 2;
        boolean contentUp = name.equals("scroll") ? direction.equals("down") || direction.equals("right")
            : direction.equals("up") || direction.equals("left");
        int delta = contentUp ? -distance : distance;
        Gestures.scroll(this, size[0] / 2, size[1] / 2, vertical ? 0 : delta, vertical ? delta : 0);
        return null;
      }
      case "pressKey":
        pressKey(num(args, "keycode"), num(args, "metastate"));
        return null;
      case "pressButton":
        // The button is only logged, and no screen or app state changes as it would on a real
        // device.
        actions.add("button " + str(args, "name"));
        return null;
      case "hideKeyboard":
        keyboardShown = false;
        actions.add("hide keyboard");
        return null;
      case "isKeyboardShown":
        return keyboardShown;
      case "viewportRect": {
        int[] size = windowSize();
        return Map.of("left", 0, "top", 0, "width", size[0], "height", size[1]);
      }
      case "isAppInstalled":
        return installedApps.contains(appId(args));
      case "activateApp", "terminateApp":
        if (!installedApps.contains(appId(args))) {
          throw new WebDriverError(500, "unknown error", "App " + appId(args) + " is not installed");
        }
        actions.add(name + " " + appId(args));
        activeApp = name.equals("activateApp") ? appId(args) : null;
        return name.equals("terminateApp") ? Boolean.TRUE : null;
      case "queryAppState":
        // 4: running in the foreground, 1: not running, 0: not installed
        return !installedApps.contains(appId(args)) ? 0 : appId(args).equals(activeApp) ? 4 : 1;
      case "getCurrentPackage":
        return activeApp;
      case "getCurrentActivity":
        // Fixed value whatever the app or screen, unlike a real server, which reports the activity
        // in the foreground.
        return ".MainActivity";
      case "activeAppInfo":
        // The pid is fixed at 1 and is not the process of any app.
        return Map.of("bundleId", String.valueOf(activeApp), "name", String.valueOf(activeApp), "pid", 1);
      case "isLocked":
        return false;
      default:
        throw new WebDriverError(404, "unknown command", "Unknown mobile command \"mobile: " + name + "\"");
    }
  }

  private static String appId(Map<String, Object> args) {
    return String.valueOf(args.containsKey("appId") ? args.get("appId") : args.get("bundleId"));
  }

  private List<String> contexts() {
    List<String> names = new ArrayList<>(List.of("NATIVE_APP"));
    NodeList all = screen().getElementsByTagName("*");
    for (int i = 0; i < all.getLength(); i++) {
      String tag = ((Element) all.item(i)).getTagName();
      if (tag.equals("android.webkit.WebView") || tag.equals("XCUIElementTypeWebView")) {
        names.add("WEBVIEW_" + names.size());
      }
    }
    return names;
  }

  // ---------------------------------------------------------------------------- device actions

  /** Taps the topmost displayed element under the point. */
  void tapAt(int x, int y) {
    Element hit = Locators.topmostAt(this, screen(), x, y);
    if (hit == null) {
      actions.add("tap " + x + "," + y);
      return;
    }
    click(hit);
  }

  void click(Element e) {
    actions.add("tap " + describe(e));
    if ("false".equals(e.getAttribute("enabled"))) {
      return;
    }
    if ("true".equals(e.getAttribute("checkable"))) {
      e.setAttribute("checked", String.valueOf(!"true".equals(e.getAttribute("checked"))));
    }
    if (e.getTagName().equals("XCUIElementTypeSwitch")) {
      e.setAttribute("value", "1".equals(e.getAttribute("value")) ? "0" : "1");
    }
    if (Locators.editable(e)) {
      focus(e);
    }
    String opens = e.getAttribute("opens");
    if (!opens.isEmpty()) {
      String xml = screenXml.get(opens);
      if (xml == null) {
        throw new IllegalStateException("The element opens screen \"" + opens + "\" which the device does not have");
      }
      screens.push(parse(xml));
      focused = null;
      keyboardShown = false;
      actions.add("open " + opens);
    }
  }

  private void focus(Element e) {
    if (focused != null && android()) {
      focused.setAttribute("focused", "false");
    }
    focused = e;
    if (android()) {
      e.setAttribute("focused", "true");
    }
    keyboardShown = true;
  }

  /** Types into the element; Android replaces the field's text, iOS types after it. */
  void type(Element e, String keys, boolean replace) {
    focus(e);
    StringBuilder value = new StringBuilder(replace ? "" : e.getAttribute(android() ? "text" : "value"));
    for (char c : keys.toCharArray()) {
      if (c == '\uE003' || c == '\b') {
        if (value.length() > 0) {
          value.setLength(value.length() - 1);
        }
      } else if (c == '\uE007' || c == '\uE006' || c == '\n') {
        actions.add("key enter");
      } else if (c < '\uE000' || c > '\uE05D') {
        value.append(c);
      }
    }
    setText(e, value.toString());
    actions.add("type " + keys);
  }

  void typeIntoFocused(String keys) {
    if (focused == null) {
      throw new WebDriverError(400, "invalid element state", "No field has the focus to type into");
    }
    type(focused, keys, false);
  }

  /**
   * Only a subset of Android keycodes acts: back, home, digits, letters, space, delete, comma and
   * period; any other code is only logged. Of the metastate, only bit 1 is read, to upper-case a
   * letter.
   */
  private void pressKey(int keycode, int metastate) {
    actions.add("key " + keycode);
    if (keycode == 4) {
      back();
    } else if (keycode == 3) {
      // Home is only logged: the active app and the screen stack stay as they were, where a real
      // device would leave the app for the launcher.
      actions.add("button home");
    } else if (keycode >= 7 && keycode <= 16) {
      typeIntoFocused(String.valueOf((char) ('0' + keycode - 7)));
    } else if (keycode >= 29 && keycode <= 54) {
      char c = (char) ('a' + keycode - 29);
      typeIntoFocused(String.valueOf((metastate & 1) != 0 ? Character.toUpperCase(c) : c));
    } else if (keycode == 62) {
      typeIntoFocused(" ");
    } else if (keycode == 67) {
      typeIntoFocused("\uE003");
    } else if (keycode == 56) {
      typeIntoFocused(".");
    } else if (keycode == 55) {
      typeIntoFocused(",");
    }
  }

  private void back() {
    actions.add("back");
    if (keyboardShown) {
      keyboardShown = false;
    } else if (screens.size() > 1) {
      screens.pop();
      focused = null;
    }
  }

  // ----------------------------------------------------------------------------- element model

  Element element(String elementId) {
    Element e = elements.get(elementId);
    if (e == null) {
      throw new WebDriverError(404, "no such element", "No element with id " + elementId);
    }
    if (e.getOwnerDocument() != screen() || e.getParentNode() == null) {
      throw new WebDriverError(404, "stale element reference", "The element " + elementId + " is no longer on the screen");
    }
    return e;
  }

  private Map<String, String> ref(Element e) {
    String elementId = elementIds.computeIfAbsent(e, k -> UUID.randomUUID().toString());
    elements.put(elementId, e);
    return Map.of(ELEMENT_KEY, elementId, "ELEMENT", elementId);
  }

  private List<Map<String, String>> refs(List<Element> found) {
    List<Map<String, String>> out = new ArrayList<>();
    found.forEach(e -> out.add(ref(e)));
    return out;
  }

  String text(Element e) {
    if (android()) {
      return e.getAttribute("text");
    }
    for (String a : new String[] {"value", "label", "name"}) {
      if (!e.getAttribute(a).isEmpty()) {
        return e.getAttribute(a);
      }
    }
    return "";
  }

  private void setText(Element e, String value) {
    e.setAttribute(android() ? "text" : "value", value);
  }

  private Object attribute(Element e, String name) {
    switch (name) {
      case "class", "className", "type":
        return e.getTagName();
      case "contentDescription", "content-desc":
        return e.getAttribute("content-desc");
      case "resourceId", "resource-id":
        return e.getAttribute("resource-id");
      case "displayed", "visible":
        return String.valueOf(displayed(e));
      case "hittable":
        return String.valueOf(displayed(e) && !"false".equals(e.getAttribute("enabled")));
      default:
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }
  }

  /** Shown when not marked hidden and inside the screen and every scrolling container above it. */
  boolean displayed(Element e) {
    if ("false".equals(e.getAttribute(android() ? "displayed" : "visible"))) {
      return false;
    }
    int[] r = rect(e);
    int[] size = windowSize();
    if (!Gestures.overlaps(r, new int[] {0, 0, size[0], size[1]})) {
      return false;
    }
    for (Node n = e.getParentNode(); n instanceof Element parent; n = n.getParentNode()) {
      if (Locators.scrollable(parent) && !Gestures.overlaps(r, rect(parent))) {
        return false;
      }
    }
    return true;
  }

  /** x, y, width, height of the element. */
  int[] rect(Element e) {
    if (android()) {
      String[] b = e.getAttribute("bounds").replaceAll("[\\[\\]]", ",").split(",+");
      if (b.length < 5) {
        return new int[] {0, 0, 0, 0};
      }
      int x1 = Integer.parseInt(b[1]);
      int y1 = Integer.parseInt(b[2]);
      return new int[] {x1, y1, Integer.parseInt(b[3]) - x1, Integer.parseInt(b[4]) - y1};
    }
    return new int[] {intAttr(e, "x"), intAttr(e, "y"), intAttr(e, "width"), intAttr(e, "height")};
  }

  void moveBy(Element e, int dx, int dy) {
    int[] r = rect(e);
    if (android()) {
      e.setAttribute("bounds", "[" + (r[0] + dx) + "," + (r[1] + dy) + "][" + (r[0] + r[2] + dx) + "," + (r[1] + r[3] + dy) + "]");
    } else {
      e.setAttribute("x", String.valueOf(r[0] + dx));
      e.setAttribute("y", String.valueOf(r[1] + dy));
    }
  }

  private static int intAttr(Element e, String name) {
    String v = e.getAttribute(name);
    return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
  }

  int[] windowSize() {
    Element root = screen().getDocumentElement();
    Element sized = android() ? root : (Element) root.getElementsByTagName("XCUIElementTypeApplication").item(0);
    int w = intAttr(sized == null ? root : sized, "width");
    int h = intAttr(sized == null ? root : sized, "height");
    return orientation.equals("LANDSCAPE") ? new int[] {h, w} : new int[] {w, h};
  }

  String describe(Element e) {
    for (String a : new String[] {"text", "content-desc", "label", "name", "resource-id"}) {
      if (!e.getAttribute(a).isEmpty()) {
        return e.getAttribute(a);
      }
    }
    return e.getTagName();
  }

  /** A PNG of the screen with the outline and text of each displayed element. */
  private String screenshot() {
    int[] size = windowSize();
    BufferedImage image = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, size[0], size[1]);
    NodeList all = screen().getElementsByTagName("*");
    for (int i = 0; i < all.getLength(); i++) {
      Element e = (Element) all.item(i);
      if (displayed(e)) {
        int[] r = rect(e);
        g.setColor(Color.GRAY);
        g.drawRect(r[0], r[1], r[2], r[3]);
        g.setColor(Color.BLACK);
        g.drawString(String.valueOf(text(e)), r[0] + 4, r[1] + 16);
      }
    }
    g.dispose();
    try {
      ByteArrayOutputStream png = new ByteArrayOutputStream();
      ImageIO.write(image, "png", png);
      return Base64.getEncoder().encodeToString(png.toByteArray());
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  // ----------------------------------------------------------------------------------- helpers

  Document document() {
    return screen();
  }

  static String str(Map<String, Object> body, String key) {
    Object v = body.get(key);
    if (v == null) {
      throw new WebDriverError(400, "invalid argument", "Missing \"" + key + "\"");
    }
    return String.valueOf(v);
  }

  static int num(Map<String, Object> body, String key) {
    Object v = body.get(key);
    return v instanceof Number n ? n.intValue() : v == null ? 0 : (int) Double.parseDouble(String.valueOf(v));
  }

  @SuppressWarnings("unchecked")
  static Map<String, Object> map(Object o) {
    return o instanceof Map ? (Map<String, Object>) o : Map.of();
  }

  @SuppressWarnings("unchecked")
  static List<Object> list(Object o) {
    return o instanceof List ? (List<Object>) o : List.of();
  }

  private static String keys(Map<String, Object> body) {
    if (body.get("text") != null) {
      return String.valueOf(body.get("text"));
    }
    StringBuilder s = new StringBuilder();
    list(body.get("value")).forEach(s::append);
    return s.toString();
  }
}
