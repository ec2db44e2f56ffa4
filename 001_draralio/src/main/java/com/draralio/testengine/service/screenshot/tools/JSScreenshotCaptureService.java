package com.draralio.testengine.service.screenshot.tools;

import com.assertthat.selenium_shutterbug.core.Capture;
import com.assertthat.selenium_shutterbug.core.PageSnapshot;
import com.assertthat.selenium_shutterbug.core.Shutterbug;
import com.draralio.testengine.annotations.CustomAttribute;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.drivers.DriverManager;

import java.awt.Graphics2D;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Base64;
import java.util.Objects;

import javax.imageio.ImageIO;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.support.ui.WebDriverWait;
import org.springframework.stereotype.Service;

/**
 * Builds a full-page image in the browser with html2canvas and falls back to a Shutterbug capture
 * if the script path fails or yields nothing.
 */
@Log4j2
@Service
public class JSScreenshotCaptureService {

  private static final int SCRIPT_TIMEOUT_SECONDS = 30;
  private static final int SCROLL_DELAY_MILLISECONDS = 2000;
  private static final int JS_WAIT_TIMEOUT_SECONDS = 10;

  @Metric(attributes = {@CustomAttribute("take_screenshot_full_page_js")})
  public BufferedImage takeFullPageScreenShotWithJS() {

    log.debug("Taking full page screenshot using JS");
    RemoteWebDriver driver = DriverManager.getRemoteWebDriver();
    // Script timeout is raised before any script runs so the injected loader and capture calls get
    // up to 30 seconds each.
    driver.manage().timeouts().scriptTimeout(Duration.ofSeconds(SCRIPT_TIMEOUT_SECONDS));

    try {
      injectHtml2CanvasScript((JavascriptExecutor) driver);
      waitForHtml2CanvasLoad((JavascriptExecutor) driver);
      executeCaptureFullPageScript((JavascriptExecutor) driver);
      String base64Image = fetchCapturedImageData((JavascriptExecutor) driver);

      // The image is built asynchronously in the page, so the read waits for it; a capture that
      // stores nothing in time throws and reaches the fallback in the catch below.
      if (base64Image != null && !base64Image.isEmpty()) {
        return processCapturedImage(base64Image);
      } else {
        log.warn("JS did not capture image. Falling back to Shutterbug...");
        // A null from processCapturedImage is returned as is; only an empty result or an exception
        // reaches the fallback.
        return captureFallbackScreenshot(driver);
      }
    } catch (Exception e) {
      log.error("Error during JS screenshot capture, falling back to Shutterbug...", e);
      return captureFallbackScreenshot(driver);
    }
  }

  /**
   *   Injects a script into the DOM that:
   *   Scrolls through the full page.
   *   Captures each section using html2canvas.
   *   Stitches all segments into one final canvas.
   *   Stores the base64 image in window.capturedImageData.
   */
  private void injectHtml2CanvasScript(JavascriptExecutor js) {
    String script = """
            window.capturedImageData = '';
            function captureFullPage() {
              const fullHeight = document.documentElement.scrollHeight;
              const viewportHeight = window.innerHeight;
              const capturedImageData = [];

              async function captureSection(y) {
                window.scrollTo(0, y);
                await new Promise(resolve => setTimeout(resolve, SCROLL_DELAY_MILLISECONDS));
                
                try {
                  const canvas = await html2canvas(document.body);
                  capturedImageData.push(canvas);
                } catch (err) {
                  console.error('Capture failed:', err);
                }
              }

              const promises = [];
              for (let y = 0; y < fullHeight; y += viewportHeight) {
                promises.push(captureSection(y));
              }

              Promise.all(promises).then(() => {
                if (capturedImageData.length > 0) {
                  const combinedCanvas = document.createElement('canvas');
                  combinedCanvas.width = capturedImageData[0].width;
                  combinedCanvas.height = capturedImageData.reduce((acc, canvas) => acc + canvas.height, 0);

                  const context = combinedCanvas.getContext('2d');
                  let currentY = 0;

                  capturedImageData.forEach(canvas => {
                    context.drawImage(canvas, 0, currentY);
                    currentY += canvas.height;
                  });

                  window.capturedImageData = combinedCanvas.toDataURL('image/png');
                }
              });
            }
            // Each script runs in its own function scope, so the capture call made later finds it on window
            window.captureFullPage = captureFullPage;

            const script = document.createElement('script');
            script.src = 'https://html2canvas.hertzen.com/dist/html2canvas.min.js';
            script.onload = captureFullPage;
            document.head.appendChild(script);
            """;
    // The script refers to the scroll delay by name, so the Java value is substituted in
    js.executeScript(script.replace("SCROLL_DELAY_MILLISECONDS", String.valueOf(SCROLL_DELAY_MILLISECONDS)));
  }


  /**
   * Waits up to 10 seconds for the loaded script to define html2canvas; a timeout throws and sends
   * the caller to the fallback.
   */
  private void waitForHtml2CanvasLoad(JavascriptExecutor js) {
    WebDriverWait wait = new WebDriverWait(DriverManager.getRemoteWebDriver(), Duration.ofSeconds(10));
    wait.until(driver -> (Boolean) js.executeScript("return typeof html2canvas !== 'undefined';"));
  }

  private void executeCaptureFullPageScript(JavascriptExecutor js) {
    js.executeScript("return captureFullPage();");
  }

  /**
   * Waits up to 10 seconds for the asynchronous capture to store its image; a timeout throws and
   * sends the caller to the fallback.
   */
  private String fetchCapturedImageData(JavascriptExecutor js) {
    WebDriverWait wait = new WebDriverWait(DriverManager.getRemoteWebDriver(), Duration.ofSeconds(JS_WAIT_TIMEOUT_SECONDS));
    return wait.until(driver -> (String) js.executeScript("return window.capturedImageData || null;"));
  }

  private BufferedImage processCapturedImage(String base64Image) {
    try {
      // The value is a data URL such as "data:image/png;base64,AAAA", so only the part after the
      // first comma is Base64; a value with no comma throws and gives null.
      byte[] imageBytes = Base64.getDecoder().decode(base64Image.split(",")[1]);
      ByteArrayInputStream bis = new ByteArrayInputStream(imageBytes);
      BufferedImage image = ImageIO.read(bis);
      // ImageIO.read returns null for an unrecognised format, which requireNonNull turns into the
      // logged failure.
      return ensureOpaque(Objects.requireNonNull(image));
    } catch (Exception e) {
      log.error("Failed to process captured image", e);
      return null;
    }
  }

  private BufferedImage captureFallbackScreenshot(RemoteWebDriver driver) {
    PageSnapshot snapshot = Shutterbug.shootPage(driver, Capture.FULL, true);
    return snapshot.getImage();
  }

  /**
   * Copies a translucent image onto an RGB canvas so the alpha channel is dropped; opaque images
   * are returned unchanged.
   */
  private BufferedImage ensureOpaque(BufferedImage image) {
    if (image.getTransparency() == Transparency.OPAQUE) {
      return image;
    }
    BufferedImage opaqueImage = new BufferedImage(
      image.getWidth(),
      image.getHeight(),
      BufferedImage.TYPE_INT_RGB
    );
    Graphics2D g = opaqueImage.createGraphics();
    g.drawImage(image, 0, 0, null);
    return opaqueImage;
  }


  /**
   * Returns PNG bytes of the full-page capture, or null when capture or encoding fails.
   */
  @Metric(attributes = {@CustomAttribute("take_screenshot_full_page_bytes_js")})
  public byte[] takeFullPageScreenShotWithJSAsBytes() {
    BufferedImage image = takeFullPageScreenShotWithJS();
    if (image == null) {
      log.error("Screenshot capture failed: image is null");
      return null;
    }
    try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
      ImageIO.write(image, "png", baos);
      return baos.toByteArray();
    } catch (IOException e) {
      log.error("Failed to convert image to byte array", e);
      return null;
    }
  }
}
