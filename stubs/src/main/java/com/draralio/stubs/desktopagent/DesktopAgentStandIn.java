// Stands in for the Windows desktop automation agent (WinTestAutomation): serves the gRPC services
// the engine calls (WindowsExecutionService, WindowsElementRecorderService,
// DesktopStepRecorderService) over the in-memory Desktop.
package com.draralio.stubs.desktopagent;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.google.protobuf.Any;
import com.google.protobuf.Empty;
import com.proto.agent.DesktopStepRecorderServiceGrpc;
import com.proto.agent.ExecuteActionRequest;
import com.proto.agent.ExecuteActionResponse;
import com.proto.agent.HighlightElementRequest;
import com.proto.agent.LaunchApplicationRequest;
import com.proto.agent.LaunchApplicationResponse;
import com.proto.agent.LaunchRecorderRequest;
import com.proto.agent.LaunchRecorderResponse;
import com.proto.agent.OpenSAPConnectionRequest;
import com.proto.agent.OpenSAPConnectionResponse;
import com.proto.agent.PrewarmCacheRequest;
import com.proto.agent.PrewarmCacheResponse;
import com.proto.agent.RecordElementRequest;
import com.proto.agent.RecordElementResponse;
import com.proto.agent.RunningApplication;
import com.proto.agent.RunningApplicationsResponse;
import com.proto.agent.StopRecordingRequest;
import com.proto.agent.StopRecordingResponse;
import com.proto.agent.WindowsElementRecorderServiceGrpc;
import com.proto.agent.WindowsExecutionRequest;
import com.proto.agent.WindowsExecutionResponse;
import com.proto.agent.WindowsExecutionServiceGrpc;

import io.grpc.InsecureServerCredentials;
import io.grpc.Server;
import io.grpc.Status;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.ServerCallStreamObserver;
import io.grpc.stub.StreamObserver;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Consumer;

/**
 * Start with {@code main [path of windows-automation.config]} (default: the engine's
 * 001_draralio/src/main/resources/properties/windows-automation.config); it listens on the
 * host and port named there.
 */
public class DesktopAgentStandIn {
  private static final String DEFAULT_CONFIG = "001_draralio/src/main/resources/properties/windows-automation.config";
  private static final ObjectMapper MAPPER = new ObjectMapper();

  public static void main(String[] args) throws Exception {
    Properties config = new Properties();
    try (InputStream in = new FileInputStream(args.length > 0 ? args[0] : DEFAULT_CONFIG)) {
      config.load(in);
    }
    String host = config.getProperty("windows.automation.grpc.server.hostname");
    int port = Integer.parseInt(config.getProperty("windows.automation.grpc.server.port").trim());
    Server server = start(host, port, new Desktop());
    System.out.println("Desktop agent stand-in listening on " + host + ":" + port);
    server.awaitTermination();
  }

  public static Server start(String host, int port, Desktop desktop) throws IOException {
    return NettyServerBuilder.forAddress(new InetSocketAddress(host, port), InsecureServerCredentials.create())
        .addService(new Execution(desktop))
        .addService(new ElementRecorder(desktop))
        .addService(new StepRecorder(desktop))
        .build().start();
  }

  private static <T> void reply(StreamObserver<T> observer, T response) {
    observer.onNext(response);
    observer.onCompleted();
  }

  /** Launches and closes applications and runs the element methods of the UI Automation steps. */
  static class Execution extends WindowsExecutionServiceGrpc.WindowsExecutionServiceImplBase {
    private final Desktop desktop;

    Execution(Desktop desktop) {
      this.desktop = desktop;
    }

    @Override
    public void launchApplication(LaunchApplicationRequest request, StreamObserver<LaunchApplicationResponse> observer) {
      Desktop.Window window = desktop.launch(request.getApplicationPath());
      reply(observer, LaunchApplicationResponse.newBuilder().setSuccess(true).setMessage("Application launched")
          .setProcessId(window.processId()).setWindowTitle(window.name()).build());
    }

    @Override
    public void openSAPConnection(OpenSAPConnectionRequest request, StreamObserver<OpenSAPConnectionResponse> observer) {
      desktop.launch("SAP " + request.getConnectionName() + ".exe");
      reply(observer, OpenSAPConnectionResponse.newBuilder().setSuccess(true).setMessage("Connection opened").build());
    }

    @Override
    public void executeAction(ExecuteActionRequest request, StreamObserver<ExecuteActionResponse> observer) {
      Map<String, String> parameters = request.getParametersMap();
      ExecuteActionResponse.Builder response = ExecuteActionResponse.newBuilder().setSuccess(true);
      switch (request.getAction()) {
        case LAUNCH_APPLICATION -> response.setMessage("Launched " + desktop.launch(parameters.get("applicationPath")).name());
        case LAUNCH_APPLICATION_WITH_SESSION -> {
          desktop.registerSession(parameters.get("sessionName"), desktop.launch(parameters.get("applicationPath")));
          response.setMessage("Launched session " + parameters.get("sessionName"));
        }
        case OPEN_SAP_CONNECTION -> response.setMessage("Opened " + desktop.launch("SAP " + parameters.get("ConnectionName") + ".exe").name());
        case SWITCH_APPLICATION_WITH_SESSION, CLOSE_APPLICATION_WITH_SESSION -> {
          Desktop.Window window = desktop.session(parameters.get("sessionName"));
          if (window == null) {
            response.setSuccess(false).setMessage("No session named " + parameters.get("sessionName"));
          } else if (request.getAction() == com.proto.agent.ExecuteActionTypes.SWITCH_APPLICATION_WITH_SESSION) {
            desktop.activate(window);
          } else {
            desktop.close(window);
          }
        }
        case CLOSE_CURRENT_APPLICATION -> {
          Desktop.Window window = desktop.activeWindow();
          if (window == null) {
            response.setSuccess(false).setMessage("No application is open");
          } else {
            desktop.close(window);
          }
        }
        case FIND_ELEMENT -> {
          Desktop.Element element = desktop.find(request.getElementDetailsList());
          if (element == null) {
            response.setSuccess(false).setMessage("Element not found");
          } else {
            response.setOutput(Any.pack(element.bounds));
          }
        }
        default -> response.setSuccess(false).setMessage("Unsupported action " + request.getAction());
      }
      reply(observer, response.build());
    }

    @Override
    public void executeCommand(WindowsExecutionRequest request, StreamObserver<WindowsExecutionResponse> observer) {
      reply(observer, execute(request));
    }

    private WindowsExecutionResponse execute(WindowsExecutionRequest request) {
      String target = request.getNameSpace() + "." + request.getClassName() + "." + request.getMethod();
      List<String> args = request.getArgumentValuesList();
      switch (target) {
        case "WinTestAutomation.HealthCheck.Ping.Ping":
          return ok("Pong", "");
        case "WinTestAutomation.Session.Manager.EndSession":
          desktop.closeAll();
          return ok("Sessions ended", "");
        default:
      }
      String method = request.getMethod();
      if ("SwitchToWindowByTitle".equals(method) || "AttachByTitle".equals(method)) {
        Desktop.Window window = args.isEmpty() ? null : desktop.windowByTitle(args.get(0));
        return window == null ? failed("No window titled " + args) : ok("Switched to " + desktop.activate(window).name(), "");
      }
      Desktop.Element element = desktop.find(request.getElementDetailsList());
      if ("VerifyElementAbsent".equals(method)) {
        return element == null ? ok("Element is absent", "") : failed("Element is present");
      }
      if (element == null) {
        return failed("Element not found");
      }
      String arg = args.isEmpty() ? "" : args.get(0);
      switch (method) {
        case "FindElementOrThrow":
          return ok("Element found", "");
        case "Click", "DoubleClick", "RightClick", "Invoke":
          if (!element.enabled) {
            return failed("Element is disabled");
          }
          desktop.click(element);
          return ok(method + " done", "");
        case "SetValue", "AppendText":
          desktop.type(element, arg, "AppendText".equals(method));
          return ok("Value set", "");
        case "GetValue":
          return ok("", element.property("Value"));
        case "GetProperty": {
          String value = element.property(arg);
          return value == null ? failed("Unknown property " + arg) : ok("", value);
        }
        case "SetToggleState":
          desktop.setToggled(element, "On".equalsIgnoreCase(arg));
          return ok("Toggle state set", "");
        case "Toggle":
          desktop.setToggled(element, !"On".equals(element.property("ToggleState")));
          return ok("Toggled", "");
        case "GetToggleState":
          return ok("", element.property("ToggleState"));
        default:
          return failed("Method " + target + " is not supported by the desktop agent stand-in");
      }
    }

    private static WindowsExecutionResponse ok(String message, String output) {
      return WindowsExecutionResponse.newBuilder().setSuccess(true).setMessage(message).setOutput(output).build();
    }

    private static WindowsExecutionResponse failed(String message) {
      return WindowsExecutionResponse.newBuilder().setSuccess(false).setMessage(message).build();
    }
  }

  /** Records the focused element of an application window (the last one acted on, else the first). */
  static class ElementRecorder extends WindowsElementRecorderServiceGrpc.WindowsElementRecorderServiceImplBase {
    private final Desktop desktop;
    private final Map<StreamObserver<RecordElementResponse>, Consumer<Desktop.Element>> streams = new java.util.concurrent.ConcurrentHashMap<>();

    ElementRecorder(Desktop desktop) {
      this.desktop = desktop;
    }

    @Override
    public void getRunningApplications(Empty request, StreamObserver<RunningApplicationsResponse> observer) {
      RunningApplicationsResponse.Builder response = RunningApplicationsResponse.newBuilder();
      desktop.windows().forEach(w -> response.addApplications(RunningApplication.newBuilder()
          .setProcessId(w.processId()).setName(w.applicationName()).setWindowTitle(w.name())));
      reply(observer, response.build());
    }

    @Override
    public void highlightElement(HighlightElementRequest request, StreamObserver<Empty> observer) {
      Desktop.Window window = desktop.windowByProcessId(request.getProcessId());
      Desktop.Element element = window == null ? null
          : window.elements.stream().filter(e -> e.matches(request.getElementDetails())).findFirst().orElse(null);
      if (element == null) {
        observer.onError(Status.NOT_FOUND.withDescription("Element not found").asRuntimeException());
      } else {
        reply(observer, Empty.getDefaultInstance());
      }
    }

    @Override
    public void recordElement(RecordElementRequest request, StreamObserver<RecordElementResponse> observer) {
      Desktop.Window window = desktop.windowByProcessId(request.getProcessId());
      reply(observer, window == null
          ? RecordElementResponse.newBuilder().setSuccess(false).setMessage("No application with process id " + request.getProcessId()).build()
          : recorded(window.focusedOrFirst()));
    }

    /** Streams each element acted on in the window until the stream is cancelled (by either side). */
    @Override
    public void recordElementStream(RecordElementRequest request, StreamObserver<RecordElementResponse> observer) {
      Consumer<Desktop.Element> listener = element -> {
        if (element.window != null && element.window.processId() == request.getProcessId()) {
          synchronized (observer) {
            observer.onNext(recorded(element));
          }
        }
      };
      streams.put(observer, listener);
      ((ServerCallStreamObserver<RecordElementResponse>) observer).setOnCancelHandler(() -> {
        streams.remove(observer);
        desktop.removeActionListener(listener);
      });
      desktop.onAction(listener);
    }

    @Override
    public void cancelRecordElementStream(Empty request, StreamObserver<Empty> observer) {
      streams.forEach((stream, listener) -> {
        desktop.removeActionListener(listener);
        stream.onCompleted();
      });
      streams.clear();
      reply(observer, Empty.getDefaultInstance());
    }

    @Override
    public void prewarmElementCache(PrewarmCacheRequest request, StreamObserver<PrewarmCacheResponse> observer) {
      Desktop.Window window = desktop.windowByProcessId(request.getProcessId());
      reply(observer, PrewarmCacheResponse.newBuilder().setSuccess(window != null)
          .setCachedElements(window == null ? 0 : window.elements.size()).build());
    }

    @Override
    public void stopElementCachePrewarm(PrewarmCacheRequest request, StreamObserver<Empty> observer) {
      reply(observer, Empty.getDefaultInstance());
    }

    private static RecordElementResponse recorded(Desktop.Element element) {
      return RecordElementResponse.newBuilder().setSuccess(true).setMessage("Element recorded")
          .setElementDetails(element.details()).setBoundingRectangle(element.bounds).build();
    }
  }

  /** Between LaunchRecorder and StopRecording, keeps every action as a step. */
  static class StepRecorder extends DesktopStepRecorderServiceGrpc.DesktopStepRecorderServiceImplBase {
    private final Desktop desktop;
    private ArrayNode steps;
    private Consumer<Desktop.Element> listener;

    StepRecorder(Desktop desktop) {
      this.desktop = desktop;
    }

    @Override
    public synchronized void launchRecorder(LaunchRecorderRequest request, StreamObserver<LaunchRecorderResponse> observer) {
      if (listener != null) {
        reply(observer, LaunchRecorderResponse.newBuilder().setSuccess(false).setMessage("Recorder already running").build());
        return;
      }
      ArrayNode recording = MAPPER.createArrayNode();
      steps = recording;
      listener = element -> {
        synchronized (recording) {
          recording.addObject().put("element", element.name())
              .put("controlType", element.property("ControlType")).put("value", element.property("Value"));
        }
      };
      desktop.onAction(listener);
      reply(observer, LaunchRecorderResponse.newBuilder().setSuccess(true).setMessage("Recorder launched").build());
    }

    @Override
    public synchronized void stopRecording(StopRecordingRequest request, StreamObserver<StopRecordingResponse> observer) {
      if (listener == null) {
        reply(observer, StopRecordingResponse.newBuilder().setSuccess(false).setMessage("Recorder is not running").build());
        return;
      }
      desktop.removeActionListener(listener);
      listener = null;
      reply(observer, StopRecordingResponse.newBuilder().setSuccess(true).setMessage("Recording stopped")
          .setRecordedSteps(steps.toString()).build());
    }
  }
}
