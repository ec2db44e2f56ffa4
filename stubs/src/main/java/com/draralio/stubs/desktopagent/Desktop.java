// Stands in for the Windows desktop the desktop agent drives: an in-memory set of application
// windows, each with a small form of elements, and the actions done on them.
package com.draralio.stubs.desktopagent;

import com.proto.agent.TsBoundingRectangle;
import com.proto.agent.WindowsElementDetails;
import com.proto.agent.WindowsElementProperty;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Launching an application opens its window with an Edit "Text Editor", Buttons "OK" and
 * "Cancel", a CheckBox "Remember me" and a Text "Status"; clicking a button writes
 * "&lt;name&gt; clicked" into the Status text. Elements are found by their UI Automation
 * properties (Name, AutomationId, ControlType, ClassName).
 */
public class Desktop {

  /** A window or an element of one. */
  public static class Element {
    final Map<String, String> properties = new LinkedHashMap<>();
    final Window window;
    final TsBoundingRectangle bounds;
    String value = "";
    boolean enabled = true;
    boolean toggled;

    Element(Window window, String controlType, String name, String automationId, int left, int top, int width, int height) {
      this.window = window;
      properties.put("Name", name);
      properties.put("AutomationId", automationId);
      properties.put("ControlType", controlType);
      properties.put("ClassName", controlType);
      bounds = TsBoundingRectangle.newBuilder().setLeft(left).setTop(top).setWidth(width).setHeight(height).build();
    }

    public String name() {
      return properties.get("Name");
    }

    public String property(String name) {
      return switch (name) {
        case "Value", "Text" -> value;
        case "IsEnabled" -> enabled ? "True" : "False";
        case "IsReadOnly" -> "Edit".equals(properties.get("ControlType")) ? "False" : "True";
        case "ToggleState" -> toggled ? "On" : "Off";
        case "ProcessId" -> String.valueOf(window.processId);
        default -> properties.get(name);
      };
    }

    public WindowsElementDetails details() {
      WindowsElementDetails.Builder details = WindowsElementDetails.newBuilder();
      properties.forEach((type, value) -> details.addElementProperties(
          WindowsElementProperty.newBuilder().setPropertyType(type).setPropertyValue(value)));
      return details.build();
    }

    /** True when every given property equals this element's (type names ignore case). */
    boolean matches(WindowsElementDetails details) {
      for (WindowsElementProperty wanted : details.getElementPropertiesList()) {
        String key = properties.keySet().stream().filter(k -> k.equalsIgnoreCase(wanted.getPropertyType()))
            .findFirst().orElse(wanted.getPropertyType());
        if (!wanted.getPropertyValue().equals(property(key))) {
          return false;
        }
      }
      return true;
    }
  }

  /** An application window; it is itself the element of ControlType Window. */
  public static class Window extends Element {
    final int processId;
    final String applicationPath;
    final List<Element> elements = new ArrayList<>();
    Element focused;

    Window(int processId, String applicationPath, String title, int offset) {
      super(null, "Window", title, "", offset, offset, 800, 600);
      this.processId = processId;
      this.applicationPath = applicationPath;
      properties.put("ClassName", title);
      add("Edit", "Text Editor", "15", 20, 40, 760, 300);
      add("Button", "OK", "1", 500, 520, 120, 40);
      add("Button", "Cancel", "2", 640, 520, 120, 40);
      add("CheckBox", "Remember me", "3", 20, 360, 200, 30);
      add("Text", "Status", "4", 20, 420, 400, 30);
    }

    private void add(String controlType, String name, String automationId, int left, int top, int width, int height) {
      elements.add(new Element(this, controlType, name, automationId, bounds.getLeft() + left, bounds.getTop() + top, width, height));
    }

    @Override
    public String property(String name) {
      return "ProcessId".equals(name) ? String.valueOf(processId) : super.property(name);
    }

    public int processId() {
      return processId;
    }

    public String applicationName() {
      return Paths.get(applicationPath.replace('\\', '/')).getFileName().toString();
    }

    Element focusedOrFirst() {
      return focused != null ? focused : elements.get(0);
    }
  }

  private final List<Window> windows = new ArrayList<>();
  private final Map<String, Window> sessions = new LinkedHashMap<>();
  private final List<Consumer<Element>> actionListeners = new CopyOnWriteArrayList<>();
  private Window active;
  private int nextProcessId = 4000;

  public synchronized Window launch(String applicationPath) {
    String fileName = Paths.get(applicationPath.replace('\\', '/')).getFileName().toString();
    String title = fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
    Window window = new Window(nextProcessId++, applicationPath, title, 100 + 20 * windows.size());
    windows.add(window);
    active = window;
    return window;
  }

  public synchronized void registerSession(String sessionName, Window window) {
    sessions.put(sessionName, window);
  }

  public synchronized Window session(String sessionName) {
    return sessions.get(sessionName);
  }

  public synchronized Window activate(Window window) {
    active = window;
    return window;
  }

  public synchronized Window activeWindow() {
    return active;
  }

  public synchronized void close(Window window) {
    windows.remove(window);
    sessions.values().removeIf(window::equals);
    if (active == window) {
      active = windows.isEmpty() ? null : windows.get(windows.size() - 1);
    }
  }

  public synchronized void closeAll() {
    windows.clear();
    sessions.clear();
    active = null;
  }

  public synchronized List<Window> windows() {
    return new ArrayList<>(windows);
  }

  public synchronized Window windowByProcessId(int processId) {
    return windows.stream().filter(w -> w.processId == processId).findFirst().orElse(null);
  }

  public synchronized Window windowByTitle(String title) {
    return windows.stream().filter(w -> w.name().equals(title)).findFirst().orElse(null);
  }

  /**
   * Each entry narrows the search: an entry matching a window selects that window, the next one
   * is looked up among its elements. Starts from the active window; null when nothing matches.
   */
  public synchronized Element find(List<WindowsElementDetails> path) {
    Window scope = active;
    Element found = scope;
    for (WindowsElementDetails details : path) {
      Window window = windows.stream().filter(w -> w.matches(details)).findFirst().orElse(null);
      if (window != null) {
        scope = window;
        found = window;
        continue;
      }
      found = scope == null ? null : scope.elements.stream().filter(e -> e.matches(details)).findFirst().orElse(null);
      if (found == null) {
        return null;
      }
    }
    return found;
  }

  /** Clicks: a check box toggles, a button writes "&lt;name&gt; clicked" into the Status text. */
  public synchronized void click(Element element) {
    String type = element.properties.get("ControlType");
    if ("CheckBox".equals(type)) {
      element.toggled = !element.toggled;
    } else if ("Button".equals(type)) {
      element.window.elements.stream().filter(e -> "Status".equals(e.name()))
          .forEach(status -> status.value = element.name() + " clicked");
    }
    acted(element);
  }

  public synchronized void type(Element element, String text, boolean append) {
    element.value = append ? element.value + text : text;
    acted(element);
  }

  public synchronized void setToggled(Element element, boolean on) {
    element.toggled = on;
    acted(element);
  }

  private void acted(Element element) {
    if (element.window != null) {
      element.window.focused = element;
      active = element.window;
    }
    actionListeners.forEach(listener -> listener.accept(element));
  }

  /** The listener sees every element acted on from now on. */
  public void onAction(Consumer<Element> listener) {
    actionListeners.add(listener);
  }

  public void removeActionListener(Consumer<Element> listener) {
    actionListeners.remove(listener);
  }
}
