package com.draralio.stubs.appium;

import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Part of the stand-in for an Appium server ({@link AppiumStub}).
 * W3C pointer and key actions on the screen: a touch that ends near where it started taps the
 * element on top there, a touch that moves drags the content of the scrolling container it
 * started in; key actions type into the focused field.
 */
final class Gestures {
  private static final int TAP_SLOP = 10;

  private Gestures() {
  }

  static void perform(DeviceSession session, Map<String, Object> body) {
    for (Object source : DeviceSession.list(body.get("actions"))) {
      Map<String, Object> input = DeviceSession.map(source);
      String type = String.valueOf(input.get("type"));
      int x = 0;
      int y = 0;
      int downX = 0;
      int downY = 0;
      boolean down = false;
      for (Object a : DeviceSession.list(input.get("actions"))) {
        Map<String, Object> action = DeviceSession.map(a);
        switch (String.valueOf(action.get("type"))) {
          case "pointerMove" -> {
            int[] at = target(session, action, x, y);
            x = at[0];
            y = at[1];
          }
          case "pointerDown" -> {
            down = true;
            downX = x;
            downY = y;
          }
          case "pointerUp" -> {
            if (down) {
              if (Math.abs(x - downX) <= TAP_SLOP && Math.abs(y - downY) <= TAP_SLOP) {
                session.tapAt(x, y);
              } else {
                session.actions().add("swipe " + downX + "," + downY + " -> " + x + "," + y);
                scroll(session, downX, downY, x - downX, y - downY);
              }
            }
            down = false;
          }
          case "keyDown" -> {
            if ("key".equals(type)) {
              session.typeIntoFocused(String.valueOf(action.get("value")));
            }
          }
          default -> {
            // pause, keyUp: nothing changes on the screen
          }
        }
      }
    }
  }

  private static int[] target(DeviceSession session, Map<String, Object> move, int x, int y) {
    int dx = DeviceSession.num(move, "x");
    int dy = DeviceSession.num(move, "y");
    Object origin = move.get("origin");
    if ("pointer".equals(origin)) {
      return new int[] {x + dx, y + dy};
    }
    if (origin instanceof Map<?, ?> ref) {
      int[] r = session.rect(session.element(String.valueOf(ref.get(DeviceSession.ELEMENT_KEY))));
      return new int[] {r[0] + r[2] / 2 + dx, r[1] + r[3] / 2 + dy};
    }
    return new int[] {dx, dy};
  }

  /**
   * Moves the content of the innermost scrolling container under the point by (dx, dy), as far
   * as the content reaches. Returns whether the whole distance could be scrolled.
   */
  static boolean scroll(DeviceSession session, int x, int y, int dx, int dy) {
    Element container = Locators.topmostAt(session, session.document(), x, y);
    while (container != null && !Locators.scrollable(container)) {
      container = container.getParentNode() instanceof Element parent ? parent : null;
    }
    if (container == null) {
      return false;
    }
    int[] box = session.rect(container);
    NodeList content = container.getElementsByTagName("*");
    if (content.getLength() == 0) {
      return false;
    }
    int minX = Integer.MAX_VALUE;
    int minY = Integer.MAX_VALUE;
    int maxX = Integer.MIN_VALUE;
    int maxY = Integer.MIN_VALUE;
    for (int i = 0; i < content.getLength(); i++) {
      int[] r = session.rect((Element) content.item(i));
      minX = Math.min(minX, r[0]);
      minY = Math.min(minY, r[1]);
      maxX = Math.max(maxX, r[0] + r[2]);
      maxY = Math.max(maxY, r[1] + r[3]);
    }
    // Content may not move its start past the container's start, nor its end past the container's end.
    int moveX = clamp(dx, Math.min(0, box[0] + box[2] - maxX), Math.max(0, box[0] - minX));
    int moveY = clamp(dy, Math.min(0, box[1] + box[3] - maxY), Math.max(0, box[1] - minY));
    for (int i = 0; i < content.getLength(); i++) {
      session.moveBy((Element) content.item(i), moveX, moveY);
    }
    return moveX == dx && moveY == dy;
  }

  /** Scrolls the element's scrolling container until the element lies inside it. */
  static void scrollIntoView(DeviceSession session, Element e) {
    for (Node n = e.getParentNode(); n instanceof Element container; n = n.getParentNode()) {
      if (Locators.scrollable(container)) {
        int[] box = session.rect(container);
        int[] r = session.rect(e);
        int dy = r[1] < box[1] ? box[1] - r[1] : Math.min(0, box[1] + box[3] - (r[1] + r[3]));
        scroll(session, box[0] + box[2] / 2, box[1] + box[3] / 2, 0, dy);
        return;
      }
    }
  }

  static boolean overlaps(int[] a, int[] b) {
    return a[0] < b[0] + b[2] && b[0] < a[0] + a[2] && a[1] < b[1] + b[3] && b[1] < a[1] + a[3];
  }

  private static int clamp(int value, int min, int max) {
    return Math.max(min, Math.min(max, value));
  }
}
