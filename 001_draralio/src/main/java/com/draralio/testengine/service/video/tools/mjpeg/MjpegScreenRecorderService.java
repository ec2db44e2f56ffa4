/*
 * Records a mobile device screen by pointing ffmpeg at the device's MJPEG broadcast port. Both
 * isSupported and start need ffmpeg located and a positive port from the port service. start
 * builds the command from both and hands it, with the target file, to the capture process service,
 * which stop and abort then drive. Unlike the desktop recorder, a failed stop logs no hint.
 */
package com.draralio.testengine.service.video.tools.mjpeg;

import com.draralio.testengine.enums.ScreenRecorderType;
import com.draralio.testengine.service.video.tools.ScreenRecorder;
import com.draralio.testengine.service.video.tools.ffmpeg.FFmpegCaptureProcessService;
import com.draralio.testengine.service.video.tools.ffmpeg.FFmpegLocatorService;

import java.nio.file.Path;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service
@Log4j2
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
@Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class MjpegScreenRecorderService implements ScreenRecorder {
    private final FFmpegLocatorService ffmpegLocatorService;
    private final MjpegCommandBuilderService mjpegCommandBuilderService;
    private final MobileBroadcastPortService mobileBroadcastPortService;
    private final FFmpegCaptureProcessService ffmpegCaptureProcessService;

    @Override
    public ScreenRecorderType getType() {
        return ScreenRecorderType.MJPEG;
    }

    @Override
    public boolean isSupported() {
        if (ffmpegLocatorService.locate() == null) {
            return false;
        }
        // A port of 0 means no device udid was found on the session; negative values are rejected
        // the same way.
        return mobileBroadcastPortService.broadcastPort() > 0;
    }

    @Override
    public boolean start(Path file) {
        Path ffmpeg = ffmpegLocatorService.locate();
        int broadcastPort = mobileBroadcastPortService.broadcastPort();
        // Both conditions are re-checked because the session or port may have changed since
        // isSupported was called.
        if (ffmpeg == null || broadcastPort <= 0) {
            return false;
        }
        log.info("Recording the device screen broadcast on port {} into {}", broadcastPort, file);
        return ffmpegCaptureProcessService.start(mjpegCommandBuilderService.build(ffmpeg, file, broadcastPort), file);
    }

    @Override
    public boolean stop() {
        if (!ffmpegCaptureProcessService.isRunning()) {
            return false;
        }
        // Finish is called only when a capture is running; otherwise the result is false.
        return ffmpegCaptureProcessService.finish();
    }

    @Override
    public void abort() {
        ffmpegCaptureProcessService.abort();
    }
}
