/*
 * Runs one ffmpeg process per bean instance to turn base64 screencast frames into a video file.
 * start launches the process and wraps its stdin in a ScreencastFrameSink, and write forwards
 * frames to that sink. finish closes stdin, waits for the encoder and reports whether a non-empty
 * video exists, logging ffmpeg's stderr when it does not. abort kills the process and deletes the
 * video and its log. The ffmpeg field doubles as the running flag, so after finish or abort the
 * same instance can be started again.
 */
package com.draralio.testengine.service.video.tools.screencast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Log4j2
@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
@Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class PipedEncoderService {
    private static final String ERROR_LOG_SUFFIX = ".log";

    private final ImagePipeCommandBuilderService imagePipeCommandBuilderService;

    /**
     * Non-null only between a successful start and the next finish or abort, and isRunning reads
     * it directly.
     */
    private Process ffmpeg;
    /**
     * Left in place after finish or abort, but closed, so later writes are ignored until the next
     * start replaces it.
     */
    private ScreencastFrameSink sink;
    private Path outputFile;
    private Path errorLog;

    public boolean start(Path ffmpegPath, Path outputVideoFile, int framerate) {
        // A duplicate start returns false and leaves the running process, the output file and the
        // log untouched.
        if (ffmpeg != null) {
            log.warn("Screencast encoder already started, ignoring duplicate start for {}", outputVideoFile);
            return false;
        }
        this.outputFile = outputVideoFile;
        // The log sits next to the video, for example /tmp/run.mp4 gives /tmp/run.mp4.log.
        this.errorLog = Paths.get(outputVideoFile + ERROR_LOG_SUFFIX);
        try {
            // stdout is discarded and stderr goes to the log file, so no output is left unread in
            // a pipe; the log is read back only when finish finds no video.
            ffmpeg = new ProcessBuilder(imagePipeCommandBuilderService.build(ffmpegPath, outputFile, framerate))
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .redirectError(errorLog.toFile())
                    .start();
            sink = new ScreencastFrameSink(ffmpeg.getOutputStream());
            log.info("Started screencast encoder, pid {} file {}", ffmpeg.pid(), outputFile);
            return true;
        } catch (IOException e) {
            log.error("Failed to start ffmpeg for screencast capture", e);
            ffmpeg = null;
            return false;
        }
    }

    public boolean isRunning() {
        return ffmpeg != null;
    }

    /**
     * Frames sent before start, or after finish or abort, are dropped without error.
     */
    public void write(String base64Frame) {
        if (sink != null) {
            sink.write(base64Frame);
        }
    }

    public boolean finish() {
        if (ffmpeg == null) {
            return false;
        }
        // Closing stdin signals ffmpeg that no more frames follow
        sink.close();
        // Without closing stdin first, ffmpeg would keep waiting for frames, and this wait would
        // run the full 15 seconds and then kill it.
        awaitEncoder();
        ffmpeg = null;
        // Checked only after the process has exited; a missing or zero-byte file counts as not
        // recorded. On success the video is kept and only the log is removed.
        boolean recorded = hasContent();
        if (!recorded) {
            logEncoderErrors();
        }
        deleteQuietly(errorLog);
        errorLog = null;
        return recorded;
    }

    public void abort() {
        if (ffmpeg == null) {
            return;
        }
        sink.close();
        ffmpeg.destroyForcibly();
        ffmpeg = null;
        deleteQuietly(outputFile);
        deleteQuietly(errorLog);
        errorLog = null;
    }

    private void awaitEncoder() {
        try {
            // The 15-second limit also appears in the warning message, so both must change
            // together.
            if (ffmpeg.waitFor(15, TimeUnit.SECONDS)) {
                log.info("Screencast encoder finished for {}", outputFile);
                return;
            }
            log.warn("ffmpeg did not exit within {}s, killing it, video may be truncated", 15);
            ffmpeg.destroyForcibly();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller still sees the interruption after the
            // encoder is killed.
            Thread.currentThread().interrupt();
            ffmpeg.destroyForcibly();
            log.warn("Interrupted while waiting for the screencast encoder to exit");
        }
    }

    private boolean hasContent() {
        try {
            // An I/O error while reading the file size is treated the same as an empty video.
            return outputFile != null && Files.exists(outputFile) && Files.size(outputFile) > 0;
        } catch (IOException e) {
            log.error("Failed to stat execution video file {}", outputFile, e);
            return false;
        }
    }

    private void logEncoderErrors() {
        if (errorLog == null || !Files.exists(errorLog)) {
            return;
        }

        try {
            // The whole log is read into memory and trimmed, and a log holding only whitespace is
            // not reported.
            String errors = Files.readString(errorLog).trim();
            if (!errors.isEmpty()) {
                log.error("Screencast encoder produced no video, it reported: {}", errors);
            }
        } catch (IOException e) {
            log.warn("Failed to read the screencast encoder log {}", errorLog, e);
        }
    }

    private void deleteQuietly(Path artifact) {
        if (artifact == null) {
            return;
        }
        try {
            Files.deleteIfExists(artifact);
        } catch (IOException e) {
            log.warn("Failed to delete execution video artifact {}", artifact, e);
        }
    }
}
