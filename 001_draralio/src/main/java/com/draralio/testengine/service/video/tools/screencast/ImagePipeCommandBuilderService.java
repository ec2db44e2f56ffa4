/*
 * Builds the ffmpeg argument list that encodes images written to the process's standard input into
 * one video file at a given frame rate. The joined command is logged at debug level and then
 * returned.
 */
package com.draralio.testengine.service.video.tools.screencast;

import com.draralio.testengine.service.video.tools.ffmpeg.FFmpegArgs;
import com.draralio.testengine.service.video.tools.ffmpeg.FFmpegEncodeOptions;

import java.nio.file.Path;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Log4j2
@Service
public class ImagePipeCommandBuilderService {
    private static final String IMAGE_PIPE_FORMAT = "image2pipe";
    /**
     * ffmpeg treats "-" as the input path for standard input, which is where PipedEncoderService
     * writes the decoded frames.
     */
    private static final String STDIN_INPUT = "-";

    /**
     * Builds an ffmpeg command that reads a stream of images from stdin and encodes them into the output file.
     */
    public List<String> build(Path ffmpegPath, Path outputVideoFile, int framerate) {
        // Input options must come before "-i" because ffmpeg applies them to the next input, so
        // format and frame rate are set first.
        FFmpegArgs args = FFmpegEncodeOptions.quietLogging(FFmpegArgs.command(ffmpegPath))
                .option("-f", IMAGE_PIPE_FORMAT)
                .option("-framerate", framerate)
                .option("-i", STDIN_INPUT);
        List<String> command = FFmpegEncodeOptions.encode(args).outputTo(outputVideoFile);
        log.debug("Execution video screencast command: {}", String.join(" ", command));
        return command;
    }
}
