/*
 * Builds the Selenium DevTools commands and the frame event used for screencast recording, and
 * reads the few fields the recorder needs from their loosely typed map responses. The command
 * factories hold no state, and each call makes a new Command. The reader methods return null
 * instead of throwing when a response or field is missing, so callers check for null to decide
 * whether to go on.
 */
package com.draralio.testengine.service.video.tools.cdp;

import java.util.List;
import java.util.Map;

import org.openqa.selenium.devtools.Command;
import org.openqa.selenium.devtools.Event;

/**
 * The CDP commands, events and responses for execution video capture.
 */
public final class CdpScreencastProtocol {

  private static final String PAGE_TARGET = "page";
  private static final String TARGET_INFOS = "targetInfos";
  private static final String TARGET_ID = "targetId";
  private static final String TARGET_TYPE = "type";
  private static final String SESSION_ID = "sessionId";
  private static final String FRAME_DATA = "data";

  private CdpScreencastProtocol() {
  }

  public static Command<Map<String, Object>> getTargets() {
    // The response type is given as the raw Map.class and comes back as Map<String, Object>;
    // Target.getTargets takes no parameters, hence the empty map.
    return new Command<>("Target.getTargets", Map.of(), Map.class);
  }

  public static Command<Map<String, Object>> attachToTarget(String targetId) {
    return new Command<>("Target.attachToTarget", Map.of(
        TARGET_ID, targetId,
        "flatten", true), Map.class);
  }

  public static Command<Void> startScreencast() {
    // Frames are JPEG at quality 80, capped at 1920x1080, with every frame sent because
    // everyNthFrame is 1.
    return new Command<>("Page.startScreencast", Map.of(
        "format", "jpeg",
        "quality", 80,
        "maxWidth", 1920,
        "maxHeight", 1080,
        "everyNthFrame", 1));
  }

  public static Command<Void> stopScreencast() {
    return new Command<>("Page.stopScreencast", Map.of());
  }

  /**
   * The id is taken from the screencastFrame event and kept as Object, so it is sent back
   * unchanged.
   */
  public static Command<Void> acknowledgeFrame(Object frameSessionId) {
    return new Command<>("Page.screencastFrameAck", Map.of(SESSION_ID, frameSessionId));
  }

  public static Event<Map<String, Object>> screencastFrame() {
    return new Event<>("Page.screencastFrame", input -> input.read(Map.class));
  }

  public static String firstPageTargetId(Map<String, Object> getTargetsResponse) {
    // The pattern match both checks and binds targetInfos; a missing key or a non-list value gives
    // null.
    if (getTargetsResponse == null
        || !(getTargetsResponse.get(TARGET_INFOS) instanceof List<?> targets)) {
      return null;
    }
    // Takes the first entry whose type is page and that has an id, in the order the browser listed
    // them; entries of any other type are skipped.
    for (Object candidate : targets) {
      if (candidate instanceof Map<?, ?> target
          && PAGE_TARGET.equals(target.get(TARGET_TYPE))
          && target.get(TARGET_ID) != null) {
        return target.get(TARGET_ID).toString();
      }
    }
    return null;
  }

  public static String attachedSessionId(Map<String, Object> attachToTargetResponse) {
    if (attachToTargetResponse == null || attachToTargetResponse.get(SESSION_ID) == null) {
      return null;
    }
    return attachToTargetResponse.get(SESSION_ID).toString();
  }

  /**
   * A null event and a missing data field both give null.
   */
  public static String frameData(Map<String, Object> frameEvent) {
    Object data = frameEvent == null ? null : frameEvent.get(FRAME_DATA);
    return data == null ? null : data.toString();
  }

  public static Object frameSessionId(Map<String, Object> frameEvent) {
    return frameEvent == null ? null : frameEvent.get(SESSION_ID);
  }
}
