package com.draralio.testengine.service.autoheal;

import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.LocatorType;
import com.draralio.testengine.entity.autoheal.BackupLocator;
import com.draralio.testengine.runners.step.autoheal.MobileLocatorXpath;
import com.draralio.testengine.service.AutoHealStateService;

import io.appium.java_client.AppiumBy;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.By;
import org.openqa.selenium.Dimension;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Analyzer-V2: highlights a single resolved target element, takes a screenshot, and clears the highlight.
 *
 * <p>Web: a self-contained script walks the {@code hostChain} (iframe / shadow-root hosts) to the innermost
 * context, resolves the first match of the leaf locator, scrolls it into view and applies a pink CSS outline.
 * The node is tagged with {@code data-tsh-a2} (previous outline kept in {@code data-tsh-a2-o}) and the same
 * script restores it after the screenshot.
 *
 * <p>Mobile (native): the leaf locator is mapped to an Appium {@link By}, the element's rect is looked up,
 * and one pink rectangle is drawn onto the screenshot image, scaled by the screenshot-to-window size ratio.
 */
@Log4j2
public class ElementHighlightService {

    /**
     * The script runs in two modes off the same resolution path, so clear finds exactly the node
     * highlight marked. Only the first match in the first context that yields one is used. Each
     * host must resolve to a usable contentDocument or shadowRoot, or the script returns
     * {ok:false, stage:'host', depth:h}. Locator errors are swallowed and count as no match. The
     * previous inline outline is stashed in data-tsh-a2-o so clearing restores it rather than
     * blanking it.
     */
    private static final String SCRIPT =
        "var p = arguments[0];\n" +
        "function getEls(type, value, ctx){\n" +
        "  ctx = ctx || document;\n" +
        "  try {\n" +
        "    if (type==='xpath'){ var r=ctx.evaluate(value, ctx, null, XPathResult.ORDERED_NODE_SNAPSHOT_TYPE, null); var a=[]; for(var i=0;i<r.snapshotLength;i++){var e=r.snapshotItem(i); if(e&&e.nodeType===1)a.push(e);} return a; }\n" +
        "    if (type==='id'){ return Array.prototype.slice.call(ctx.querySelectorAll('[id=\"'+value+'\"]')); }\n" +
        "    if (type==='csspath'){ return Array.prototype.slice.call(ctx.querySelectorAll(value)); }\n" +
        "    if (type==='name'){ var d=ctx.getElementsByName?ctx:document; return Array.prototype.slice.call(d.getElementsByName(value)); }\n" +
        "  } catch(e){}\n" +
        "  return [];\n" +
        "}\n" +
        "var ctxs = [document];\n" +
        "for (var h=0; h<p.hostChain.length; h++){\n" +
        "  var host = p.hostChain[h]; var next=null;\n" +
        "  for (var c=0;c<ctxs.length;c++){ var m=getEls(host.locatorType, host.value, ctxs[c]); if(m.length){ var el=m[0]; if(host.hostType==='IFRAME'&&el.contentDocument)next=el.contentDocument; else if(host.hostType==='SHADOW'&&el.shadowRoot)next=el.shadowRoot; if(next)break; } }\n" +
        "  if(!next) return {ok:false, stage:'host', depth:h};\n" +
        "  ctxs=[next];\n" +
        "}\n" +
        "var target=null;\n" +
        "for (var c2=0;c2<ctxs.length;c2++){ var mm=getEls(p.leaf.locatorType, p.leaf.value, ctxs[c2]); if(mm.length){ target=mm[0]; break; } }\n" +
        "if(!target) return {ok:false, stage:'leaf'};\n" +
        "if(p.clear){ try{ target.style.outline=target.getAttribute('data-tsh-a2-o')||''; }catch(e){} target.removeAttribute('data-tsh-a2-o'); target.removeAttribute('data-tsh-a2'); return {ok:true}; }\n" +
        "try{ target.scrollIntoView({block:'center', inline:'center'}); }catch(e){}\n" +
        "target.setAttribute('data-tsh-a2-o', target.style.outline||'');\n" +
        "target.setAttribute('data-tsh-a2','1');\n" +
        "target.style.outline='3px solid #ff2d95'; target.style.outlineOffset='2px';\n" +
        "return {ok:true};\n";

    /** Highlight the single resolved target, screenshot, clear. Returns null on ANY inability. */
    public byte[] highlightAndCapture(List<BackupLocator> hostChain, BackupLocator leaf) {
        ApplicationType appType = AutoHealStateService.getApplicationType();
        // A null application type falls through to the web path.
        if (appType != null && appType.isMobileNative()) {
            return highlightAndCaptureMobile(leaf);
        }
        return highlightAndCaptureWeb(hostChain, leaf);
    }

    private byte[] highlightAndCaptureWeb(List<BackupLocator> hostChain, BackupLocator leaf) {
        WebDriver driver = DriverManager.getRemoteWebDriver();
        // Cleanup runs only after the script reported ok, so a failed resolve never sends a clear
        // call that would touch an unmarked node.
        boolean highlighted = false;
        try {
            Object res = ((JavascriptExecutor) driver).executeScript(SCRIPT, buildParam(hostChain, leaf, false));
            // Any non-map result, or a map without ok=true (stage 'host' or 'leaf'), counts as
            // unresolved.
            boolean ok = res instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) res).get("ok"));
            if (!ok) {
                log.info("[AutoHealV2] Analyzer-V2 highlight could not resolve candidate: {}", res);
                return null;
            }
            highlighted = true;
            // The screenshot is taken while the outline is still applied; the finally block
            // removes it afterwards on every exit path, including an empty screenshot.
            byte[] screenshot = AIHealContextService.takeScreenshot();
            if (screenshot == null || screenshot.length == 0) {
                log.info("[AutoHealV2] Analyzer-V2 highlight: screenshot capture returned empty");
                return null;
            }
            return screenshot;
        } catch (Exception e) {
            log.error("[AutoHealV2] Analyzer-V2 highlight failed", e);
            return null;
        } finally {
            // Clear failures are ignored so they never replace the screenshot already being
            // returned.
            if (highlighted) {
                try {
                    ((JavascriptExecutor) driver).executeScript(SCRIPT, buildParam(hostChain, leaf, true));
                } catch (Exception ignored) {
                    // best-effort cleanup
                }
            }
        }
    }

    /**
     * Mobile: find the target by its leaf locator, screenshot, then draw one rectangle around
     * its bounds on the screenshot image (the mobile analogue of the web outline). Best-effort.
     */
    private byte[] highlightAndCaptureMobile(BackupLocator leaf) {
        try {
            RemoteWebDriver driver = DriverManager.getRemoteWebDriver();
            if (driver == null) {
                log.info("[AutoHealV2] Analyzer-V2 mobile highlight: driver unavailable");
                return null;
            }
            // The locator is mapped before the screenshot so unsupported types cost no capture.
            By by = mobileByFor(leaf);
            if (by == null) {
                log.info("[AutoHealV2] Analyzer-V2 mobile highlight: unsupported locator type {}", leaf.getLocatorType());
                return null;
            }
            // The screenshot is taken before the element lookup, so the rect comes from a slightly
            // later moment than the image.
            byte[] screenshot = AIHealContextService.takeScreenshot();
            if (screenshot == null || screenshot.length == 0) {
                log.info("[AutoHealV2] Analyzer-V2 mobile highlight: screenshot capture returned empty");
                return null;
            }
            Rectangle rect;
            try {
                org.openqa.selenium.WebElement element = driver.findElement(by);
                rect = element.getRect();
            } catch (NoSuchElementException e) {
                log.info("[AutoHealV2] Analyzer-V2 mobile highlight: element not found for {}={}",
                        leaf.getLocatorType(), leaf.getValue());
                return null;
            }
            return drawOverlayOnScreenshot(screenshot, rect, driver);
        } catch (Exception e) {
            log.error("[AutoHealV2] Analyzer-V2 mobile highlight failed", e);
            return null;
        }
    }

    /** Map the backend locator {type,value} onto an Appium By; null = unsupported. */
    private By mobileByFor(BackupLocator leaf) {
        // A null leaf or value returns null, which the caller logs as an unsupported locator type.
        if (leaf == null || leaf.getValue() == null) return null;
        LocatorType type = MobileLocatorXpath.parseType(leaf.getLocatorType());
        if (type == null) return null;
        String v = leaf.getValue();
        switch (type) {
            case accessibility_id: return new AppiumBy.ByAccessibilityId(v);
            case ios_predicate_string: return AppiumBy.iOSNsPredicateString(v);
            case ios_class_chain: return AppiumBy.iOSClassChain(v);
            default:
                // all other locator types go through an xpath query; null when none can be built
                return xpathBy(type, v);
        }
    }

    private By xpathBy(LocatorType type, String value) {
        // A null query from queryFor means no xpath form exists for this type, so the leaf is
        // unsupported.
        String query = MobileLocatorXpath.queryFor(type, value);
        return query == null ? null : By.xpath(query);
    }

    /**
     * Draw ONE pink rectangle tracing the target's bounds onto the screenshot image. The element rect is
     * scaled by the screenshot-to-window size ratio. Returns the PNG bytes, or null if the screenshot
     * can't be decoded.
     */
    private byte[] drawOverlayOnScreenshot(byte[] screenshotBytes, Rectangle rect, RemoteWebDriver driver) throws IOException {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(screenshotBytes));
        if (img == null) {
            log.info("[AutoHealV2] Analyzer-V2 mobile highlight: could not decode screenshot");
            return null;
        }

        // The scale stays 1:1 when the window size is unavailable or non-positive, which avoids
        // division by zero. Example: a 1080x2340 screenshot of a 360x780 window gives sx = sy = 3,
        // so rect x=100 maps to 300 pixels.
        double sx = 1.0, sy = 1.0;
        try {
            Dimension viewport = driver.manage().window().getSize();
            if (viewport.getWidth() > 0 && viewport.getHeight() > 0) {
                sx = (double) img.getWidth() / viewport.getWidth();
                sy = (double) img.getHeight() / viewport.getHeight();
            }
        } catch (Exception ignored) {
            // keep 1:1 if viewport size unavailable
        }

        int x = (int) Math.round(rect.getX() * sx);
        int y = (int) Math.round(rect.getY() * sy);
        int w = (int) Math.round(rect.getWidth() * sx);
        int h = (int) Math.round(rect.getHeight() * sy);

        // Clamping keeps the origin inside the image and the size at least 1 pixel and within the
        // right and bottom edges, so an off-screen element is still drawn as a sliver at the
        // border instead of failing.
        x = Math.max(0, Math.min(x, img.getWidth() - 1));
        y = Math.max(0, Math.min(y, img.getHeight() - 1));
        w = Math.max(1, Math.min(w, img.getWidth() - x));
        h = Math.max(1, Math.min(h, img.getHeight() - y));

        Graphics2D g = img.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(new Color(0xFF, 0x2D, 0x95)); // same pink as the web highlight
            // The stroke scales with the image: min side 1080 gives 3.6px; anything below 900
            // stays at the 3px floor, matching the web outline width.
            float strokeWidth = Math.max(3f, Math.min(img.getWidth(), img.getHeight()) / 300f);
            g.setStroke(new BasicStroke(strokeWidth));
            g.drawRect(x, y, w, h);
        } finally {
            g.dispose();
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private Map<String, Object> buildParam(List<BackupLocator> hostChain, BackupLocator leaf, boolean clear) {
        Map<String, Object> param = new HashMap<>();
        List<Map<String, Object>> hosts = new ArrayList<>();
        if (hostChain != null) {
            for (BackupLocator host : hostChain) {
                Map<String, Object> h = new HashMap<>();
                h.put("locatorType", host.getLocatorType());
                h.put("value", host.getValue());
                // A null host type is sent as null, so the script accepts neither iframe nor
                // shadow for that host and stops at stage 'host'.
                h.put("hostType", host.getHostType() == null ? null : host.getHostType().name());
                hosts.add(h);
            }
        }
        param.put("hostChain", hosts);
        Map<String, Object> leafMap = new HashMap<>();
        leafMap.put("locatorType", leaf.getLocatorType());
        leafMap.put("value", leaf.getValue());
        param.put("leaf", leafMap);
        param.put("clear", clear);
        return param;
    }
}
