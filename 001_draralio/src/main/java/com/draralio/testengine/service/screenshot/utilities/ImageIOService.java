/*
 * Decodes raw image bytes into a BufferedImage using ImageIO's registered readers, logging any
 * IOException and rethrowing it as an unchecked RuntimeException.
 */
package com.draralio.testengine.service.screenshot.utilities;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Service
@Log4j2
public class ImageIOService {

    public BufferedImage convertBytesToBufferedImage(byte[] imageBytes) {
        log.debug("Converting bytes to BufferedImage");
        try (ByteArrayInputStream imageArrayStream = new ByteArrayInputStream(imageBytes)) {
            // ImageIO.read returns null rather than throwing when no reader recognises the format,
            // so callers can receive null.
            return ImageIO.read(imageArrayStream);
        } catch (IOException e) {
            log.error("Failed to convert image to BufferedImage", e);
            throw new RuntimeException(e);
        }
    }
}
