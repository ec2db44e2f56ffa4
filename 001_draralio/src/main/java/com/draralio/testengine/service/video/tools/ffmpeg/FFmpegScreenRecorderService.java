/*
 * Records the desktop screen with ffmpeg as one ScreenRecorder variant. It asks the locator for
 * the binary and passes the command builder's arguments to the capture process service to start.
 * Later it asks that service to finish or abort the same run.
 */
package com.draralio.testengine.service.video.tools.ffmpeg;

import com.draralio.testengine.enums.ScreenRecorderType;
import com.draralio.testengine.service.video.tools.ScreenRecorder;

import java.nio.file.Path;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.SystemUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service
@Log4j2
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
@Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class FFmpegScreenRecorderService implements ScreenRecorder {
    private final FFmpegLocatorService ffmpegLocatorService;
    private final FFmpegCommandBuilderService ffmpegCommandBuilderService;
    private final FFmpegCaptureProcessService ffmpegCaptureProcessService;

    @Override
    public ScreenRecorderType getType() {
        return ScreenRecorderType.FFMPEG;
    }

    @Override
    public boolean isSupported() {
        // Support depends only on finding ffmpeg, and the locator caches that answer, so repeated
        // checks cost nothing extra.
        return ffmpegLocatorService.locate() != null;
    }

    @Override
    public boolean start(Path file) {
        Path ffmpeg = ffmpegLocatorService.locate();
        if (ffmpeg == null) {
            return false;
        }
        // Returns false without starting when ffmpeg is missing; otherwise the result is whatever
        // the capture service reports.
        return ffmpegCaptureProcessService.start(ffmpegCommandBuilderService.build(ffmpeg, file), file);
    }

    @Override
    public boolean stop() {
        // Stopping with nothing running reports false and never calls finish.
        if (!ffmpegCaptureProcessService.isRunning()) {
            return false;
        }
        boolean recorded = ffmpegCaptureProcessService.finish();
        if (!recorded) {
            // The hint is logged only when finishing reports no recording, and only on macOS.
            logMacPermissionHint();
        }
        return recorded;
    }

    @Override
    public void abort() {
        ffmpegCaptureProcessService.abort();
    }

    private void logMacPermissionHint() {
        if (!SystemUtils.IS_OS_MAC) {
            return;
        }
        log.error("If screen recording permission is the cause, macOS attributes it to the application that launched the agent, not to the agent or to ffmpeg. Grant it to that application under System Settings, Privacy and Security, Screen Recording, then relaunch it");
    }
}
