/*
 * Builds the ffmpeg command that reads a device's MJPEG screen broadcast from a local HTTP port
 * and encodes it into an MP4 file. Input options come first, then the shared encode options, then
 * the output path. The input URL is the loopback prefix followed by the port number given.
 */
package com.draralio.testengine.service.video.tools.mjpeg;

import com.draralio.testengine.service.video.tools.ffmpeg.FFmpegArgs;
import com.draralio.testengine.service.video.tools.ffmpeg.FFmpegEncodeOptions;

import java.nio.file.Path;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Service
@Log4j2
public class MjpegCommandBuilderService {
    private static final String MJPEG_DEMUXER = "mjpeg";
    private static final String BROADCAST_URL_PREFIX = "http://127.0.0.1:";

    public List<String> build(Path ffmpeg, Path outputFile, int broadcastPort) {
        FFmpegArgs args = FFmpegEncodeOptions.quietLogging(FFmpegArgs.command(ffmpeg))
                .option("-f", MJPEG_DEMUXER)
                .option("-use_wallclock_as_timestamps", 1)
                // Reconnect when the broadcast connection drops, so an
                // interruption does not end the recording early.
                .option("-reconnect", 1)
                .option("-reconnect_streamed", 1)
                .option("-reconnect_on_network_error", 1)
                .option("-reconnect_delay_max", 30)
                .option("-i", BROADCAST_URL_PREFIX + broadcastPort)
                // A fixed output rate keeps the MP4 timeline constant.
                .option("-r", 15);
        // Encode options are added after the input options, so they apply to the output file
        // rather than to the input.
        List<String> command = FFmpegEncodeOptions.encode(args).outputTo(outputFile);
        log.debug("Execution video broadcast command: {}", String.join(" ", command));
        return command;
    }
}
