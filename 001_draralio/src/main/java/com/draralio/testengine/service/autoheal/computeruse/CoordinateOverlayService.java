package com.draralio.testengine.service.autoheal.computeruse;

import com.draralio.testengine.entity.autoheal.computeruse.VisualCaptureFrame;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;

/**
 * DEBUG-ONLY: paints an overlay on the viewport to visualize the CSS-px (x, y) we'll click, holds
 * it briefly, then clears the overlay DOM.
 *
 * <p>The overlay is built from three thin {@code <div>} strokes
 * <ul>
 *   <li>vertical red line at x</li>
 *   <li>horizontal red line at y</li>
 *   <li>yellow 2x2 dot exactly at (x,y)</li>
 * </ul>
 * plus a small red pill at top-right with the label {@code click (x, y)}.
 *
 * <p>The draw JS is async: the callback fires after the browser has painted 2 frames followed by
 * a 1.5s hold; a 2s {@code setTimeout} cap guarantees the callback fires even if rAFs stall.
 * Then a plain sync script clears the overlay.
 */
@Log4j2
public class CoordinateOverlayService {

    /** Directory that {@link #saveOverlayScreenshot} writes its PNGs to. */
    private static final String OUTPUT_DIR = "/Users/example-user/Downloads";
    /**
     * Millisecond precision keeps screenshots taken within the same second from sharing a file
     * name.
     */
    private static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss-SSS");

    /** Overlay hold AFTER the 2-rAF paint, before the callback returns. */
    private static final long HOLD_MS = 1500L;
    /** Safety-cap setTimeout. Guarantees the callback fires if rAFs stall. */
    private static final long HOLD_CAP_MS = 2000L;

    /**
     * Async draw. {@code arguments} order on entry: {@code [x (int px), y (int px),
     * HOLD_MS, HOLD_CAP_MS, callback (appended by Selenium)]}. Browser fires the callback after:
     *   2 rAFs (paint settled) -> HOLD_MS (mark stays visible) -> callback. Hard cap at HOLD_CAP_MS.
     */
    private static final String DRAW_JS = """
            var callback = arguments[arguments.length - 1];
            (function(x, y){
              var id = '__tsh_visual_marker_overlay__';
              var prev = document.getElementById(id); if (prev) prev.remove();
              var wrap = document.createElement('div');
              wrap.id = id;
              wrap.style.cssText = 'position:fixed;left:0;top:0;width:0;height:0;z-index:2147483647;pointer-events:none;';
              function add(css){var d=document.createElement('div'); d.style.cssText=css; wrap.appendChild(d);}
              add('position:fixed;left:'+x+'px;top:0;width:1px;height:100vh;background:rgba(255,0,0,.85);');
              add('position:fixed;top:'+y+'px;left:0;height:1px;width:100vw;background:rgba(255,0,0,.85);');
              add('position:fixed;left:'+(x-1)+'px;top:'+(y-1)+'px;width:2px;height:2px;background:yellow;outline:1px solid black;');
              var label = document.createElement('div');
              label.textContent = 'click ('+x+', '+y+')';
              label.style.cssText = 'position:fixed;top:8px;right:8px;padding:4px 8px;background:red;color:white;font:12px/1.2 monospace;border-radius:3px;';
              wrap.appendChild(label);
              document.documentElement.appendChild(wrap);
            })(arguments[0], arguments[1]);
            var holdMs = arguments[2], holdCapMs = arguments[3];
            var done = false, fire = function(){ if (!done) { done = true; callback(); } };
            requestAnimationFrame(function(){
              requestAnimationFrame(function(){ setTimeout(fire, holdMs); });
            });
            setTimeout(fire, holdCapMs);""";

    /** Sync — idempotent; safe to call repeatedly. */
    private static final String CLEAR_JS = "var n=document.getElementById('__tsh_visual_marker_overlay__'); if(n) n.remove();";

    private final WebDriver driver;

    public CoordinateOverlayService(WebDriver driver) {
        this.driver = driver;
    }

    /**
     * Paint the marker overlay, wait for the browser to call back (2 rAFs + 1.5s hold, capped at
     * 2s), then clear the overlay.
     */
    public void drawCaptureClear(double xCss, double yCss, String tag) {
        // The async call blocks until the script's callback fires, which is at most about
        // HOLD_CAP_MS after the draw because of the setTimeout cap.
        try {
            ((JavascriptExecutor) driver).executeAsyncScript(DRAW_JS,
                    (int) Math.round(xCss), (int) Math.round(yCss),
                    HOLD_MS, HOLD_CAP_MS);
        } catch (Exception e) {
            // Don't fail the click on debug-only overlay failures.
            log.debug("[CoordinateOverlay] draw failed: {}", e.toString());
            // If the draw fails, clearing is skipped. The next draw removes any leftover node by
            // its id.
            return;
        }
        try {
            ((JavascriptExecutor) driver).executeScript(CLEAR_JS);
        } catch (Exception ignored) {
            // Best-effort; if clear fails the next click's draw will replace the prior node by id.
        }
    }


    /**
     * Take a fresh screenshot and write it to {@link #OUTPUT_DIR} as
     * {@code computeruse_marker_<tag>_<ts>.png}.
     */
    private void saveOverlayScreenshot(double xCss, double yCss, String tag) throws IOException {
        VisualCaptureFrame frame = new VisualCaptureService(driver).capture();
        if (frame.screenshotPng() == null || frame.screenshotPng().length <= 0) { return;}
        // Characters other than letters, digits, '_' and '-' become '_', so "cu heal" becomes
        // "cu_heal".
        String safeTag = tag == null ? "marker" : tag.replaceAll("[^A-Za-z0-9_-]", "_");
        String filename = "computeruse_marker_" + safeTag + "_" + LocalDateTime.now().format(TS) + ".png";
        Path out = Paths.get(OUTPUT_DIR, filename);
        // Creates the output directory if it is missing, so the write does not fail on a fresh
        // machine.
        Files.createDirectories(out.getParent());
        Files.write(out, frame.screenshotPng());
        log.info("[CoordinateOverlay] saved marker screenshot -> {} (cssCoord=({}, {}))", out, (int) Math.round(xCss), (int) Math.round(yCss));

    }
}
