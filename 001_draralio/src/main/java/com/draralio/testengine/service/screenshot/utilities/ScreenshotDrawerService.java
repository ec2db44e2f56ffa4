/*
 * Draws a caption onto a screenshot in place, changing the given BufferedImage. The main path
 * paints a semi-transparent rounded box sized from font metrics and draws bold white text on top.
 * If anything in that path throws, a simpler red caption is drawn at a fixed corner instead. Each
 * path gets and disposes its own Graphics object.
 */
package com.draralio.testengine.service.screenshot.utilities;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Service
@Log4j2
public class ScreenshotDrawerService {

    /**
     * x and y mark the left end of the text baseline, not the top-left corner of the background
     * box.
     */
    public void drawTextOverlayOnImage(BufferedImage image, String text, int x, int y) {
        log.debug("Drawing text {} on the screenshot at coordinates ({}, {})", text, x, y);
        Graphics2D graphics = null;
        try {
            graphics = (Graphics2D) image.getGraphics();

            // Enable anti-aliasing for better text quality
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            graphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

            Font font = new Font("Arial", Font.BOLD, 14);
            graphics.setFont(font);

            // Get font metrics for better positioning
            FontMetrics fm = graphics.getFontMetrics();
            int textWidth = fm.stringWidth(text);
            int textHeight = fm.getHeight();
            int ascent = fm.getAscent();

            // Draw a rounded background behind the text for better visibility
            graphics.setColor(new Color(0, 0, 0, 128)); // Semi-transparent black background
            int padding = 5;
            int arcSize = 10;
            // The box starts padding to the left of x and ascent plus padding above the baseline.
            // Example: x=100, y=50, ascent 13, height 17 and width 80 give a 90 by 27 box at (95,
            // 32).
            graphics.fillRoundRect(x - padding, y - ascent - padding, textWidth + (2 * padding), textHeight + (2 * padding), arcSize, arcSize);

            // Draw text in white
            graphics.setColor(Color.WHITE);
            graphics.drawString(text, x, y);

        } catch (Exception e) {
            // The fallback runs before the finally block, so it draws with a fresh Graphics while
            // the failed one is disposed afterwards.
            log.warn("Failed to draw enhanced text overlay. Falling back to basic drawing. Error: {}", e.getMessage(), e);
            drawBasicTextOverlay(image, text, x, y);
        } finally {
            if (graphics != null) {
                graphics.dispose();
            }
        }
    }

    private void drawBasicTextOverlay(BufferedImage image, String text, int x, int y) {
        Graphics graphics = null;
        try {
            graphics = image.getGraphics();

            // Fallback: plain red text at a fixed position
            graphics.setColor(Color.RED);
            graphics.setFont(new Font("Arial Black", Font.PLAIN, 14));
            // The fallback ignores the requested x and y and always draws at (20, 25). Its own
            // failures are only logged, so the caller never sees an exception.
            graphics.drawString(text, 20, 25);
        } catch (Exception fallbackEx) {
            log.error("Failed to draw fallback text overlay. Error: {}", fallbackEx.getMessage(), fallbackEx);
        } finally {
            if (graphics != null) {
                graphics.dispose();
            }
        }
    }

}
