package com.draralio.testengine.service.autoheal.computeruse;

import com.draralio.testengine.entity.autoheal.computeruse.VisualCaptureFrame;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;

/**
 * Screenshots of the browser viewport with the viewport's size in CSS pixels and the device pixel
 * ratio, for the computer-use healer, which works in CSS pixels.
 */
@Log4j2
public class VisualCaptureService {
    private static final String VIEWPORT_JS =
            "return [window.innerWidth, window.innerHeight, window.devicePixelRatio || 1];";

    private final WebDriver driver;

    public VisualCaptureService(WebDriver driver) {
        this.driver = driver;
    }

    /** A failed capture gives a frame without an image. */
    public VisualCaptureFrame capture() {
        try {
            byte[] png = ((TakesScreenshot) driver).getScreenshotAs(OutputType.BYTES);
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
            List<?> viewport = (List<?>) ((JavascriptExecutor) driver).executeScript(VIEWPORT_JS);
            return new VisualCaptureFrame(png, image.getWidth(), image.getHeight(),
                    ((Number) viewport.get(0)).intValue(), ((Number) viewport.get(1)).intValue(),
                    ((Number) viewport.get(2)).doubleValue());
        } catch (Exception e) {
            log.error("[CU] viewport capture failed: {}", e.getMessage());
            return new VisualCaptureFrame(null, 0, 0, 0, 0, 1);
        }
    }

    /**
     * The frame with its image scaled to the viewport's CSS size, so one image pixel is one CSS
     * pixel (dpr 1). A frame already in CSS pixels, or one whose image does not match its viewport,
     * is returned as it is.
     */
    public static VisualCaptureFrame toCssPxFrame(VisualCaptureFrame frame) {
        int width = frame.viewportCssW();
        int height = frame.viewportCssH();
        if ((frame.origImagePxW() == width && frame.origImagePxH() == height) || !frame.dimsConsistent()) {
            return frame;
        }
        try {
            BufferedImage source = ImageIO.read(new ByteArrayInputStream(frame.screenshotPng()));
            BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = scaled.createGraphics();
            graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            graphics.drawImage(source, 0, 0, width, height, null);
            graphics.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(scaled, "png", out);
            return new VisualCaptureFrame(out.toByteArray(), width, height, width, height, 1.0);
        } catch (IOException e) {
            log.error("[CU] could not scale the capture to CSS pixels: {}", e.getMessage());
            return frame;
        }
    }
}
