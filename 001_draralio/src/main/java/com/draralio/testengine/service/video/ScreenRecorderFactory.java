package com.draralio.testengine.service.video;

import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.Browsers;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.ExecutionLabType;
import com.draralio.testengine.entity.ExecutionVideoMode;
import com.draralio.testengine.entity.Platform;
import com.draralio.testengine.entity.TestCaseGroupEntity;
import com.draralio.testengine.enums.ScreenRecorderType;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.AgentDockerService;
import com.draralio.testengine.service.video.tools.ScreenRecorder;
import com.draralio.testengine.service.video.tools.appium.AppiumScreenRecorderService;
import com.draralio.testengine.service.video.tools.bidi.BiDiScreencastRecorderService;
import com.draralio.testengine.service.video.tools.cdp.CdpScreencastRecorderService;
import com.draralio.testengine.service.video.tools.ffmpeg.FFmpegScreenRecorderService;
import com.draralio.testengine.service.video.tools.mjpeg.MjpegScreenRecorderService;

import java.util.List;
import java.util.Set;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Selects the {@link ScreenRecorder} for this run, and produces nothing when video isn't
 * applicable. The choice depends on:
 * <ul>
 *   <li><b>Execution/lab type</b>: only Hybrid runs and runs in a Docker environment
 *       (where {@link AgentDockerService#isDockerEnvironment()} is true) are recorded; any other
 *       run returns {@code null}.</li>
 *   <li><b>Application type</b>: mobile-app runs use MJPEG (iOS) or Appium; desktop/web runs use
 *       FFmpeg, or a per-browser screencast for browser-level mode, headless, parallel or Docker
 *       runs.</li>
 * </ul>
 */
@Log4j2
@Service
@RequiredArgsConstructor(onConstructor_ = @Autowired)
public class ScreenRecorderFactory {

    /**
     * Browsers for which a headless run counts as headless when choosing a recorder; for any other
     * browser the headless flag is ignored here.
     */
    private static final Set<Browsers> SUPPORTS_HEADLESS = Set.of(
            Browsers.GoogleChrome, Browsers.GoogleChromeForTesting, Browsers.MozillaFirefox, Browsers.MicrosoftEdge);

    private final AgentDockerService agentDockerService;

    /** Returns the recorder to use for this run, or {@code null} if video isn't applicable. */
    public ScreenRecorder getScreenRecorder(EnvironmentEntity environment) {
        if (!isRecordableLab(environment)) {
            // The environment is dereferenced here without a null check, so callers must pass a
            // non-null environment.
            log.debug("Execution video not applicable for lab type {}", environment.getExecutionLabType());
            return null;
        }
        return getRecorderBean(resolveType(environment));
    }

    /**
     * Recordable execution modes: the Hybrid runner, plus any run in a Docker environment.
     */
    private boolean isRecordableLab(EnvironmentEntity environment) {
        // Docker qualifies regardless of lab type, so a Docker run of any lab type is recorded.
        return ExecutionLabType.Hybrid.equals(environment.getExecutionLabType())
                || agentDockerService.isDockerEnvironment();
    }

    // A configured override wins; otherwise:
    //   Mobile app -> MJPEG for iOS runs, otherwise Appium
    //   Desktop/Web in browser-level mode, Docker, headless or parallel -> per-browser screencast
    //     (BiDi for Firefox outside Docker, otherwise CDP)
    //   otherwise -> FFmpeg (whole screen)
    private ScreenRecorderType resolveType(EnvironmentEntity environment) {
        ScreenRecorderType override = configuredType();
        // The override beats everything else, even for mobile runs. It can force FFmpeg onto a
        // mobile or headless run.
        if (override != null) {
            log.info("Execution video recorder type overridden to {}", override);
            return override;
        }
        // The mobile check comes first, so mobile runs never reach the browser-level or
        // Docker/headless/parallel checks.
        if (ApplicationType.isMobileApp(environment.getApplicationType())) {
            return mobileType(environment);
        }
        if (isBrowserLevelMode(environment) || requiresPerBrowserCapture(environment)) {
            return perBrowserType(environment);
        }
        return ScreenRecorderType.FFMPEG;
    }

    // True when the environment selects the browser-based execution video mode.
    private boolean isBrowserLevelMode(EnvironmentEntity environment) {
        if (environment.getEnvSettings() == null) {
            return false;
        }
        return ExecutionVideoMode.BROWSER_BASED.equals(environment.getEnvSettings().getExecutionVideoMode());
    }

    // iOS runs use MJPEG; all other mobile runs use the Appium recorder.
    private ScreenRecorderType mobileType(EnvironmentEntity environment) {
        if (isIosRun(environment)) {
            return ScreenRecorderType.MJPEG;
        }
        return ScreenRecorderType.APPIUM;
    }

    // An iOS run: an iOS native app, or a mobile web session whose platform is not Android.
    private boolean isIosRun(EnvironmentEntity environment) {
        if (ApplicationType.isIOSNative(environment.getApplicationType())) {
            return true;
        }
        if (ApplicationType.isMobileWeb(environment.getApplicationType())
                && environment.getEnvSettings() != null) {
            // A mobile-web run with a null platform counts as iOS, because only an explicit
            // Android platform is excluded. Mobile web without env settings is treated as not iOS,
            // so it uses Appium.
            return !Platform.Android.equals(environment.getEnvSettings().getPlatform());
        }
        return false;
    }

    // BiDi screencast for Firefox outside Docker; everything else uses CDP screencast.
    private ScreenRecorderType perBrowserType(EnvironmentEntity environment) {
        // In Docker, Firefox also gets CDP.
        if (isFirefox(environment) && !agentDockerService.isDockerEnvironment()) {
            return ScreenRecorderType.BIDI_SCREENCAST;
        }
        return ScreenRecorderType.CDP_SCREENCAST;
    }

    private boolean isFirefox(EnvironmentEntity environment) {
        return Browsers.MozillaFirefox.equals(browserOf(environment));
    }

    // Override via the system property: force a recorder type regardless of the resolved one.
    // Returns null when unset or unrecognised, so the normal resolution applies.
    private ScreenRecorderType configuredType() {
        String configured = System.getProperty("draralio.video.recorder.type");
        if (configured == null || configured.isBlank()) {
            return null;
        }
        try {
            // Matching ignores case and surrounding spaces. Example: " cdp_screencast " gives
            // CDP_SCREENCAST.
            return ScreenRecorderType.valueOf(configured.trim().toUpperCase());
        } catch (IllegalArgumentException e) {
            log.warn("Unknown execution video recorder type {}, falling back to the resolved default",
                    configured);
            return null;
        }
    }

    // Docker, headless and parallel runs record per browser instead of the whole screen.
    private boolean requiresPerBrowserCapture(EnvironmentEntity environment) {
        return agentDockerService.isDockerEnvironment()
                || isEffectivelyHeadless(environment)
                || isParallelExecution(environment);
    }

    // True only when the headless option is on AND the browser is in the supported headless set;
    // for any other browser the run is treated like a headed run.
    private boolean isEffectivelyHeadless(EnvironmentEntity environment) {
        // A null headless flag counts as not headless.
        if (!Boolean.TRUE.equals(environment.getIsHeadless())) {
            return false;
        }
        Browsers browser = browserOf(environment);
        return browser != null && SUPPORTS_HEADLESS.contains(browser);
    }

    private Browsers browserOf(EnvironmentEntity environment) {
        if (environment.getEnvSettings() == null) {
            return null;
        }
        return Browsers.getBrowser(environment.getEnvSettings().getBrowser());
    }

    // "Parallel" when the suites run in parallel, or when the first suite runs its test cases
    // in parallel.
    private boolean isParallelExecution(EnvironmentEntity environment) {
        if (Boolean.TRUE.equals(environment.getRunTestSuitesInParallel())) {
            return true;
        }
        List<TestCaseGroupEntity> suites = environment.getTestSuites();
        if (suites != null && !suites.isEmpty() ) {
            // Only the first suite's setting is checked. Parallel test cases in later suites do
            // not make the run parallel here.
            return Boolean.TRUE.equals(suites.get(0).getRunTestCasesInParallel());
        }
        return false;
    }

    // Resolves the recorder bean from the runner's application context on every call.
    private ScreenRecorder getRecorderBean(ScreenRecorderType type) {
        // There is no default branch, so a new ScreenRecorderType must be mapped here or this will
        // not compile.
        return switch (type) {
            case FFMPEG -> getBean(FFmpegScreenRecorderService.class);
            case CDP_SCREENCAST -> getBean(CdpScreencastRecorderService.class);
            case BIDI_SCREENCAST -> getBean(BiDiScreencastRecorderService.class);
            case APPIUM -> getBean(AppiumScreenRecorderService.class);
            case MJPEG -> getBean(MjpegScreenRecorderService.class);
        };
    }

    private ScreenRecorder getBean(Class<? extends ScreenRecorder> recorderType) {
        // The bean is fetched from the runner's context on each call, so that context must already
        // be set when a recorder is requested.
        return TestDeviceRunner.getApplicationContext().getBean(recorderType);
    }
}
