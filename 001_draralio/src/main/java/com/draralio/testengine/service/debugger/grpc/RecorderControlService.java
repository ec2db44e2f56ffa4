/*
 * Serves two gRPC calls against the one web driver held in DebuggerStateService.
 * forwardRecorderAction checks that a driver exists and an IE-Mode web-debug session is active. It
 * then either re-injects the recorder bundle (for "check") or turns the action into a bundle
 * state, pushes that state into every context and stores the applied state. requestScreenshot
 * needs only a driver and returns its screen as base64. Failures come back as an ordinary response
 * with success false and a short error string, not as a gRPC error status.
 */
package com.draralio.testengine.service.debugger.grpc;

import com.proto.agent.ForwardRecorderActionRequest;
import com.proto.agent.ForwardRecorderActionResponse;
import com.proto.agent.RecorderControlServiceGrpc;
import com.proto.agent.RequestScreenshotRequest;
import com.proto.agent.RequestScreenshotResponse;
import com.draralio.testengine.drivers.web.EdgeIEModeDriver;
import com.draralio.testengine.drivers.web.IEModeRecorderLifecycle;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;

import io.grpc.stub.StreamObserver;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * gRPC implementation of {@code RecorderControlService}.
 *
 * Currently:
 * <ul>
 *   <li>{@code ForwardRecorderAction}: maps the action to a recorder bundle
 *       state and pushes it into every frame via {@code applyRecorderStateAcrossContexts}.</li>
 *   <li>{@code RequestScreenshot}: captures the active session's screenshot
 *       and returns it as base64.</li>
 * </ul>
 */
@Log4j2
public class RecorderControlService
        extends RecorderControlServiceGrpc.RecorderControlServiceImplBase {

    /**
     * The checks run in a fixed order, and the first one that fails sets the error: no driver
     * gives no_active_session, no IE-Mode session gives bundle_not_loaded, an unknown action gives
     * unsupported_action, and a null apply result gives bundle_not_loaded. For example, "resume"
     * with an active session maps to "running", and whatever state the apply returns is stored and
     * echoed back.
     */
    @Override
    public void forwardRecorderAction(ForwardRecorderActionRequest request,
                                      StreamObserver<ForwardRecorderActionResponse> responseObserver) {
        log.debug("ForwardRecorderAction received: action={}, browser={}, sessionId={}",
                request.getAction(), request.getBrowser(), request.getSessionId());
        try {
            RemoteWebDriver driver = DebuggerStateService.getRemoteWebDriver();
            // The early return keeps the later calls from running on a null driver.
            if (driver == null) {
                log.warn("ForwardRecorderAction: no_active_session — DebuggerStateService.getRemoteWebDriver() returned null. Is a Live-Editor session in flight?");
                responseObserver.onNext(failure("no_active_session"));
                responseObserver.onCompleted();
                return;
            }
            log.debug("ForwardRecorderAction: resolved driver sessionId={} (class={})",
                    driver.getSessionId(), driver.getClass().getSimpleName());
            // This check comes before the action is mapped, so without an active session even an
            // unsupported action reports bundle_not_loaded.
            if (!IEModeRecorderLifecycle.isWebDebugSessionActive(driver)) {
                log.debug("ForwardRecorderAction: bundle_not_loaded (no IE-Mode web-debug session active)");
                responseObserver.onNext(failure("bundle_not_loaded"));
                responseObserver.onCompleted();
                return;
            }
            // "check" has to be handled before mapping, because mapActionToBundleState has no case
            // for it and would return unsupported_action. It answers success with an empty applied
            // state and leaves the stored state unchanged.
            if ("check".equals(request.getAction())) {
                EdgeIEModeDriver.reinjectBundle(driver);
                responseObserver.onNext(success(""));
                responseObserver.onCompleted();
                return;
            }
            String bundleState = mapActionToBundleState(request.getAction());
            if (bundleState == null) {
                log.warn("ForwardRecorderAction: unsupported_action received: {}", request.getAction());
                responseObserver.onNext(failure("unsupported_action"));
                responseObserver.onCompleted();
                return;
            }
            log.debug("ForwardRecorderAction: mapping action={} -> bundleState={}", request.getAction(), bundleState);
            // A null result is reported as bundle_not_loaded, and nothing is stored.
            String appliedState = EdgeIEModeDriver.applyRecorderStateAcrossContexts(driver, bundleState);
            log.debug("ForwardRecorderAction: applied state across contexts, result={}", appliedState);
            if (appliedState == null) {
                log.debug("ForwardRecorderAction: bundle_not_loaded (window.__tsRecorder not present in any frame). Expected for non-IE sessions; unexpected for IE Mode — check the bundle was injected.");
                responseObserver.onNext(failure("bundle_not_loaded"));
            } else {
                // The state is stored only after a non-null result, so a failed apply keeps the
                // previously stored state.
                EdgeIEModeDriver.setLastKnownRecorderState(appliedState);
                log.debug("ForwardRecorderAction: success — appliedState={}, persisted for nav-survival", appliedState);
                responseObserver.onNext(success(appliedState));
            }
            responseObserver.onCompleted();
        } catch (Exception e) {
            log.warn("ForwardRecorderAction failed: {}", e.getMessage(), e);
            // getMessage() can be null, for example for a bare NullPointerException, so "unknown"
            // keeps the error field non-empty.
            responseObserver.onNext(failure(e.getMessage() == null ? "unknown" : e.getMessage()));
            responseObserver.onCompleted();
        }
    }

    /**
     * Unlike forwardRecorderAction, this method does not check for an IE-Mode session, so any
     * active driver can supply a screenshot.
     */
    @Override
    public void requestScreenshot(RequestScreenshotRequest request,
                                  StreamObserver<RequestScreenshotResponse> responseObserver) {
        log.debug("RequestScreenshot received: retrievalId={}", request.getScreenshotRetrievalId());
        try {
            RemoteWebDriver driver = DebuggerStateService.getRemoteWebDriver();
            if (driver == null) {
                log.debug("RequestScreenshot: no_active_session");
                responseObserver.onNext(screenshotFailure("no_active_session"));
                responseObserver.onCompleted();
                return;
            }
            // RemoteWebDriver implements Selenium's TakesScreenshot, so the cast holds for any
            // non-null driver. Capture errors fall to the catch below.
            String base64 = ((TakesScreenshot) driver).getScreenshotAs(OutputType.BASE64);
            log.debug("RequestScreenshot: captured base64 length={}", base64 == null ? 0 : base64.length());
            // Protobuf setters throw on null, so a null capture is sent as an empty string while
            // still reporting success.
            responseObserver.onNext(RequestScreenshotResponse.newBuilder()
                    .setSuccess(true)
                    .setBase64Data(base64 == null ? "" : base64)
                    .setError("")
                    .build());
            responseObserver.onCompleted();
        } catch (Exception e) {
            log.warn("RequestScreenshot failed: {}", e.getMessage(), e);
            responseObserver.onNext(screenshotFailure(e.getMessage() == null ? "unknown" : e.getMessage()));
            responseObserver.onCompleted();
        }
    }

    /**
     * The null reason becomes "" because the protobuf setter rejects null.
     */
    private static RequestScreenshotResponse screenshotFailure(String reason) {
        return RequestScreenshotResponse.newBuilder()
                .setSuccess(false).setBase64Data("").setError(reason == null ? "" : reason).build();
    }

    /** Maps a recorder action to the recorder bundle state, or null if unsupported. */
    private static String mapActionToBundleState(String action) {
        // Switching on a null String throws NullPointerException, so a null action is handled
        // first and reported as unsupported.
        if (action == null) return null;
        // Matching is exact and case-sensitive, so "Start" is unsupported. Both "start" and
        // "resume" lead to "running".
        switch (action) {
            case "start":
            case "resume":
                return "running";
            case "pause":
                return "hold";
            case "stop":
                return "done";
            default:
                return null;
        }
    }

    /**
     * A null state becomes "" because protobuf setters reject null. The "check" path sends "" on
     * purpose.
     */
    private static ForwardRecorderActionResponse success(String appliedState) {
        return ForwardRecorderActionResponse.newBuilder()
                .setSuccess(true)
                .setAppliedState(appliedState == null ? "" : appliedState)
                .build();
    }

    private static ForwardRecorderActionResponse failure(String reason) {
        return ForwardRecorderActionResponse.newBuilder()
                .setSuccess(false)
                .setError(reason == null ? "" : reason)
                .build();
    }
}
