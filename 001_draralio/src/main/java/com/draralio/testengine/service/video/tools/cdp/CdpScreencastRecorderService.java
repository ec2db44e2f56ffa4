/*
 * Records execution video by streaming CDP screencast frames from the current remote driver into a
 * piped encoder. start locates ffmpeg, attaches to a page target to get a CDP session, starts the
 * encoder, then registers a frame listener and starts the screencast. Each frame is written to the
 * encoder and acknowledged on the same session. The connection and session are instance state, so
 * the bean is prototype scoped, and stop or abort should follow a successful start to release
 * them. When start fails at any step, it closes the connection and returns false.
 */
package com.draralio.testengine.service.video.tools.cdp;

import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.enums.ScreenRecorderType;
import com.draralio.testengine.service.video.tools.ScreenRecorder;
import com.draralio.testengine.service.video.tools.ffmpeg.FFmpegLocatorService;
import com.draralio.testengine.service.video.tools.screencast.PipedEncoderService;

import java.nio.file.Path;
import java.time.Duration;
import java.util.Map;
import java.util.Optional;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.devtools.Command;
import org.openqa.selenium.devtools.Connection;
import org.openqa.selenium.devtools.SeleniumCdpConnection;
import org.openqa.selenium.devtools.idealized.target.model.SessionID;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * Records execution video over the CDP screencast stream. It attaches to the first page target,
 * pipes the frames to ffmpeg, and acknowledges each frame so the browser keeps sending them.
 */
@Log4j2
@Service
@Scope("prototype")
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class CdpScreencastRecorderService implements ScreenRecorder {

  /**
   * Upper bound for each blocking sendAndWait, so a browser that does not answer fails the command
   * instead of stalling the caller.
   */
  private static final Duration COMMAND_TIMEOUT = Duration.ofSeconds(10);

  private final FFmpegLocatorService ffmpegLocatorService;
  private final PipedEncoderService pipedEncoderService;

  private Connection connection;
  private SessionID cdpSession;

  @Override
  public ScreenRecorderType getType() {
    return ScreenRecorderType.CDP_SCREENCAST;
  }

  @Override
  public boolean isSupported() {
    // Support needs both ffmpeg and a CDP connection; the connection opened here is cached in the
    // field and reused by a later start.
    if (ffmpegLocatorService.locate() == null) {
      return false;
    }
    return openConnection() != null;
  }

  @Override
  public boolean start(Path outputFile) {
    Path ffmpeg = ffmpegLocatorService.locate();
    // Because of the short-circuit, attachToPage runs only when ffmpeg was found.
    if (ffmpeg == null || !attachToPage()) {
      closeConnection();
      return false;
    }
    if (!pipedEncoderService.start(ffmpeg, outputFile, 15)) {
      closeConnection();
      return false;
    }
    // The screencast begins only once the encoder is running, so no frame is written before the
    // encoder can take it.
    beginScreencast();
    return true;
  }

  @Override
  public boolean stop() {
    // With no running encoder there is nothing to finish, and the connection is left as it is.
    if (!pipedEncoderService.isRunning()) {
      return false;
    }
    // The screencast is stopped and the listeners cleared before the encoder is finished, so no
    // new frames are written while it finalizes.
    sendQuietly(CdpScreencastProtocol.stopScreencast());
    closeConnection();
    return pipedEncoderService.finish();
  }

  @Override
  public void abort() {
    closeConnection();
    pipedEncoderService.abort();
  }

  private Connection openConnection() {
    // Reuses the connection opened by isSupported, so start does not open a second one.
    if (connection != null) {
      return connection;
    }
    RemoteWebDriver driver = DriverManager.getRemoteWebDriver();
    if (driver == null) {
      return null;
    }
    try {
      // An empty Optional means the browser offers no CDP endpoint; exceptions are caught so the
      // recorder just reports itself unavailable.
      Optional<Connection> opened = SeleniumCdpConnection.create(driver);
      connection = opened.orElse(null);
      if (connection == null) {
        log.debug("Browser advertises no CDP endpoint, screencast capture is unavailable");
      }
      return connection;
    } catch (Exception e) {
      log.warn("Failed to open a CDP connection for execution video: {}", e.getMessage());
      return null;
    }
  }

  private boolean attachToPage() {
    if (openConnection() == null) {
      return false;
    }
    try {
      // Browser-level Target commands go out with a null session; only the screencast commands use
      // the attached page session.
      Map<String, Object> targets = connection.sendAndWait(
          null, CdpScreencastProtocol.getTargets(), COMMAND_TIMEOUT);
      String targetId = CdpScreencastProtocol.firstPageTargetId(targets);
      if (targetId == null) {
        log.warn("No page target to record, skipping execution video capture");
        return false;
      }
      Map<String, Object> attached = connection.sendAndWait(
          null, CdpScreencastProtocol.attachToTarget(targetId), COMMAND_TIMEOUT);
      String sessionId = CdpScreencastProtocol.attachedSessionId(attached);
      if (sessionId == null) {
        log.warn("Could not attach to the page target, skipping execution video capture");
        return false;
      }
      // cdpSession is set only on success; sendQuietly and onFrame address the page through it.
      cdpSession = new SessionID(sessionId);
      return true;
    } catch (Exception e) {
      log.warn("Failed to attach to the page target for execution video: {}", e.getMessage());
      return false;
    }
  }

  private void beginScreencast() {
    // The listener is registered before startScreencast, so the first frame is not missed.
    connection.addListener(CdpScreencastProtocol.screencastFrame(), (id, frame) -> onFrame(frame));
    sendQuietly(CdpScreencastProtocol.startScreencast());
  }

  private void onFrame(Map<String, Object> frame) {
    pipedEncoderService.write(CdpScreencastProtocol.frameData(frame));
    Object frameSessionId = CdpScreencastProtocol.frameSessionId(frame);
    if (frameSessionId == null) {
      return;
    }
    // The browser keeps sending frames only after each one is acknowledged; send does not wait for
    // a reply, so the listener is not held up.
    connection.send(cdpSession, CdpScreencastProtocol.acknowledgeFrame(frameSessionId));
  }

  /**
   * Failures are logged at debug level and swallowed, so stop still closes the connection and
   * finishes the encoder.
   */
  private void sendQuietly(Command<Void> command) {
    try {
      connection.sendAndWait(cdpSession, command, COMMAND_TIMEOUT);
    } catch (Exception e) {
      log.debug("CDP command failed during execution video capture: {}", e.getMessage());
    }
  }

  private void closeConnection() {
    if (connection == null) {
      return;
    }
    try {
      connection.clearListeners();
      connection.close();
    } catch (Exception e) {
      log.debug("Failed to close the CDP connection: {}", e.getMessage());
    }
    // The fields are reset even when close throws, so a later openConnection starts over.
    connection = null;
    cdpSession = null;
  }
}
