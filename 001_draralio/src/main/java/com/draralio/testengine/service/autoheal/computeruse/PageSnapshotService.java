package com.draralio.testengine.service.autoheal.computeruse;

import com.draralio.testengine.constants.HostType;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.LocatorType;
import com.draralio.testengine.entity.autoheal.computeruse.PageSnapshot;
import com.draralio.testengine.entity.autoheal.computeruse.ScopeCatalogEntry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * Builds a {@link PageSnapshot} by walking the main document and its reachable iframes, collecting the
 * scope catalog of each frame. Every iframe scope is linked to the {@code IFRAME} placeholder scope of its
 * parent frame.
 *
 * <p>An iframe that has no placeholder, no host locator, or cannot be entered is skipped.
 */
@Log4j2
public class PageSnapshotService {

  /** Limits on the number of frames walked and on iframe nesting depth. */
  public static final int MAX_FRAMES = 25;
  public static final int MAX_FRAME_DEPTH = 5;

  private final WebDriver driver;
  private final FrameWalker walker;

  public PageSnapshotService(WebDriver driver) throws IOException {
    this.driver = driver;
    this.walker = new FrameWalker(driver);
  }

  public PageSnapshot capture() {
    // Start from the top document so a driver left inside a frame by earlier work does not make
    // the walk start from the wrong frame.
    driver.switchTo().defaultContent();

    List<ScopeCatalogEntry> scopeCatalog = new ArrayList<>();
    Counters c = new Counters();
    // The root frame always gets prefix "f0" and has no parent iframe scope; children extend it,
    // for example "f0_f0", "f0_f1".
    walkFrame(c, scopeCatalog, /*depth=*/0, /*scopeIdPrefix=*/"f0", /*parentIframeScopeId=*/null);

    // Leave the driver at the top document even when the walk returned early from inside a nested
    // frame.
    driver.switchTo().defaultContent();
    return new PageSnapshot(scopeCatalog);
  }

  /**
   * Walks the currently active frame, then enters each child iframe that has an {@code IFRAME} placeholder
   * and a host locator and recurses into it, switching back to the parent frame afterwards.
   */
  private void walkFrame(Counters c, List<ScopeCatalogEntry> scopeCatalog, int depth,
                         String scopeIdPrefix, String parentIframeScopeId) {
    // Depth is checked after recursing, so frames at depth 0 through 5 are walked; a frame at
    // depth 6 is entered and then left without being walked.
    if (depth > MAX_FRAME_DEPTH) {
      log.debug("snapshot: skipping frame at depth {} (max {})", depth, MAX_FRAME_DEPTH);
      return;
    }
    // MAX_FRAMES counts walked frames across the whole page, not per level, because the counters
    // object is shared by every recursive call.
    if (c.frames >= MAX_FRAMES) {
      return;
    }

    FrameWalkResult walk;
    try {
      walk = walker.walkCurrentFrame(c.healIdxNext, scopeIdPrefix, c.hostIdxNext, parentIframeScopeId);
    } catch (Exception e) {
      // A frame whose walk throws adds nothing to the catalog and does not count toward
      // MAX_FRAMES.
      log.warn("snapshot: walker failed in frame {}: {}", scopeIdPrefix, e.toString());
      return;
    }
    // The walker's next indexes carry over to the next frame so heal and host indexes stay unique
    // across the whole snapshot.
    c.hostIdxNext = walk.getHostIdxNext();
    c.healIdxNext = walk.getHealIdxNext();
    scopeCatalog.addAll(walk.getScopeCatalog());
    c.frames++;

    List<WebElement> iframes = walk.getIframes();
    List<Integer> iframeHostIdxs = walk.getIframeHostIdxs();
    List<String> iframeStableCss = walk.getIframeStableCss();
    int nested = 0;
    for (int i = 0; i < iframes.size() && c.frames < MAX_FRAMES; i++) {
      WebElement iframe = iframes.get(i);
      // The index lists may be shorter than the iframe list; a missing entry is treated as null.
      Integer hostIdx = i < iframeHostIdxs.size() ? iframeHostIdxs.get(i) : null;
      String hostCss = i < iframeStableCss.size() ? iframeStableCss.get(i) : null;
      if (hostIdx == null) {
        log.debug("snapshot: walker iframe missing hostHealIdx at i={}; skipping", i);
        continue;
      }
      // Find the IFRAME placeholder scope the walker recorded for this host index.
      String iframePlaceholderId = findIframePlaceholderId(walk.getScopeCatalog(), hostIdx);
      if (iframePlaceholderId == null) {
        log.debug("snapshot: no IFRAME placeholder for hostIdx={}; skipping", hostIdx);
        continue;
      }
      ElementEntity host = buildIframeHost(hostCss);
      if (host == null) {
        continue;
      }
      try {
        driver.switchTo().frame(iframe);
      } catch (Exception e) {
        log.debug("snapshot: failed entering iframe ({}): {}", host.getDefinition(), e.toString());
        continue;
      }
      try {
        // nested only grows for iframes that were actually entered, so child prefixes have no gaps
        // even when earlier iframes were skipped.
        String childPrefix = scopeIdPrefix + "_f" + (nested++);
        walkFrame(c, scopeCatalog, depth + 1, childPrefix, iframePlaceholderId);
      } catch (Exception e) {
        log.debug("snapshot: failed entering iframe ({}): {}", host.getDefinition(), e.toString());
      } finally {
        try {
          // The parent frame must be restored before the next sibling iframe element is used,
          // since that element belongs to the parent frame.
          driver.switchTo().parentFrame();
        } catch (Exception e) {
          log.warn("snapshot: failed restoring parent frame: {}", e.toString());
          // If the parent frame cannot be restored, the frame position is unknown, so this frame's
          // remaining iframes are abandoned and the driver resets to the top document.
          driver.switchTo().defaultContent();
          return;
        }
      }
    }
  }

  private static String findIframePlaceholderId(List<ScopeCatalogEntry> scopes, Integer hostIdx) {
    if (hostIdx == null) {
      return null;
    }
    for (ScopeCatalogEntry s : scopes) {
      if ("IFRAME".equals(s.getKind())
          && hostIdx.equals(s.getHostHealIdx())) {
        return s.getScopeId();
      }
    }
    return null;
  }

  private ElementEntity buildIframeHost(String css) {
    if (css == null || css.isBlank()) {
      return null;
    }
    ElementEntity e = new ElementEntity();
    e.setDefinition(css);
    e.setLocatorType(LocatorType.csspath);
    e.setHostType(HostType.IFRAME);
    return e;
  }

  private static final class Counters {
    int frames = 0;
    int hostIdxNext = 0;
    int healIdxNext = 0;
  }
}
