/*
 * Decodes base64 frames and writes the raw image bytes to a stream, flushing after each frame.
 * Both methods are synchronized, so frames from different threads don't interleave. Once a write
 * fails or close is called, every later write is ignored.
 */
package com.draralio.testengine.service.video.tools.screencast;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class ScreencastFrameSink {
    private final OutputStream pipe;
    private boolean broken;

    public ScreencastFrameSink(OutputStream pipe) {
        this.pipe = pipe;
    }

    public synchronized void write(String base64Frame) {
        if (broken || base64Frame == null) {
            return;
        }
        try {
            pipe.write(Base64.getDecoder().decode(base64Frame));
            pipe.flush();
        } catch (IllegalArgumentException e) {
            log.warn("Discarding an undecodable screencast frame");
        } catch (IOException e) {
            broken = true;
            log.error("Screencast pipe closed, stopping frame writes", e);
        }
    }

    public synchronized void close() {
        broken = true;
        try {
            pipe.close();
        } catch (IOException e) {
            log.debug("Failed to close the screencast pipe: {}", e.getMessage());
        }
    }
}
