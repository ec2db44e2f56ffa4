/*
 * Builds one gRPC server on the configured port. It uses the two desktop recorder services that
 * Spring injects and three debugger and recorder-control services created here. SmartLifecycle
 * lets the application context start and stop it. running records whether start succeeded, and the
 * context reads it through isRunning.
 */
package com.draralio.testengine;

import com.draralio.testengine.desktop.grpc.server.DesktopStepRecorderDrifterEventService;
import com.draralio.testengine.desktop.grpc.server.WindowsElementRecorderDrifterEventService;
import com.draralio.testengine.service.debugger.grpc.DebuggerEventService;
import com.draralio.testengine.service.debugger.grpc.DebuggerNotificationService;
import com.draralio.testengine.service.debugger.grpc.RecorderControlService;

import io.grpc.Server;
import io.grpc.ServerBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;

import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.SmartLifecycle;
import org.springframework.stereotype.Component;

/**
 * The gRPC server the engine serves (desktop recorders, debugger events and notifications,
 * recorder control) on grpc.server.port; started and stopped with the application context.
 */
@Log4j2
@Component
public class GrpcServer implements SmartLifecycle {
  private final Server server;
  /**
   * Declared volatile so that a write in start or stop is seen by isRunning on any thread.
   */
  private volatile boolean running;

  public GrpcServer(@Value("${grpc.server.port}") int port,
                    DesktopStepRecorderDrifterEventService desktopStepRecorder,
                    WindowsElementRecorderDrifterEventService windowsElementRecorder) {
    // Building does not bind the port. That happens in start.
    server = ServerBuilder.forPort(port)
        .addService(desktopStepRecorder)
        .addService(windowsElementRecorder)
        .addService(new DebuggerEventService())
        .addService(new DebuggerNotificationService())
        .addService(new RecorderControlService())
        .build();
  }

  @Override
  public void start() {
    try {
      server.start();
      // Set only after server.start returns, so a failed start leaves running false.
      running = true;
    } catch (IOException e) {
      // Wrapped in an unchecked exception because SmartLifecycle.start cannot declare IOException.
      // The failure then propagates out of the context's startup.
      throw new UncheckedIOException("gRPC server did not start", e);
    }
    log.info("gRPC server listening on port {}", server.getPort());
  }

  @Override
  public void stop() {
    // shutdownNow cancels calls in progress instead of waiting for them to finish.
    server.shutdownNow();
    running = false;
  }

  @Override
  public boolean isRunning() {
    return running;
  }

  public int getPort() {
    // After start, this is the port actually bound. With port 0 that is a free port the server
    // picked.
    return server.getPort();
  }
}
