/*
 * Writes screenshots to disk in one of two ways: an image re-encoded as JPEG, or raw bytes copied
 * as they are. Errors on either path are logged and swallowed, so callers get no signal that a
 * save failed.
 */
package com.draralio.testengine.service.screenshot.utilities;

import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.io.FileUtils;
import org.springframework.stereotype.Service;

@Service
@Log4j2
public class ScreenshotFileSaverService {

    public void saveBufferedImageToFile(String filePath, BufferedImage image) {
        // A null image is skipped without logging anything or creating a file.
        if (image == null) {
            return;
        }
        try {
            File file = new File(filePath);
            // createNewFile returns false when the file already exists; the write below then
            // overwrites it.
            boolean isCreated = file.createNewFile();
            log.debug("is file created - {}", isCreated);
            // JPEG has no alpha channel, so an image with transparency is first flattened into an
            // RGB copy.
            BufferedImage bufferedImage = ensureOpaque(image);
            String JPEG = "jpeg";
            ImageIO.write(bufferedImage, JPEG, file);
        } catch (IOException e) {
            log.error("Failed to save BufferedImage screenshot to path {}", filePath);
        }
    }

    private BufferedImage ensureOpaque(BufferedImage originalImage) {
        if (originalImage.getTransparency() == Transparency.OPAQUE) {
            return originalImage; // Already opaque, return as-is
        }

        int width = originalImage.getWidth();
        int height = originalImage.getHeight();

        // Copy the pixels into an RGB image, dropping the alpha channel
        int[] pixels = new int[width * height];
        originalImage.getRGB(0, 0, width, height, pixels, 0, width);

        // TYPE_INT_RGB ignores the top alpha byte of each packed ARGB value, so a half-transparent
        // pixel keeps its colour but becomes fully opaque.
        BufferedImage opaqueImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        opaqueImage.setRGB(0, 0, width, height, pixels, 0, width);

        return opaqueImage;
    }

    public void saveBytesArrayToFile(String filePath, byte[] imageBytes) {
        try {
            File file = new File(filePath);
            boolean isCreated = file.createNewFile();
            log.debug("is file created - {}", isCreated);
            FileUtils.writeByteArrayToFile(file, imageBytes);
        } catch (IOException e) {
            log.error("Failed to save byte[] screenshot to path {}", filePath);
        }
    }
}
