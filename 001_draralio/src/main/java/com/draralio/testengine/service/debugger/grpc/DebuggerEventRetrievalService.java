/*
 * Streams debugger events from the queues in DebuggerStateService to gRPC clients. The launch
 * method waits for one notification, sends it and completes the call. The step, test case and
 * element search methods keep a server stream open, polling their queue once a second and mapping
 * each event to its proto type through the injected mapper. Step and test case streams first
 * replay a snapshot, so a client that joins mid-run sees the current state. One volatile stop flag
 * is shared by all loops: cancelAllStreams sets it, which ends every open loop within about one
 * poll interval.
 */
package com.draralio.testengine.service.debugger.grpc;

import com.proto.models.DebuggerLaunchNotification;
import com.proto.models.ElementSearchNotificationDTO;
import com.proto.models.TestCaseResultNotificationDTO;
import com.proto.models.TestStepStatusNotificationDTO;
import com.draralio.testengine.mapper.DebuggerEventMapper;
import com.draralio.testengine.service.debugger.dto.DebuggerLaunchNotificationDTO;
import com.draralio.testengine.service.debugger.replay.StepResultReplayService;
import com.draralio.testengine.service.debugger.replay.TestCaseResultReplayService;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;

import io.grpc.stub.ServerCallStreamObserver;
import io.grpc.stub.StreamObserver;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Log4j2
@Component
public class DebuggerEventRetrievalService {

    /**
     * Each stream kind has its own static lock, so one client per kind is served at a time. A
     * second call for the same kind blocks until the first stream ends, while different kinds run
     * in parallel.
     */
    private static final Object launchEventLock = new Object();
    private static final Object stepResultsLock = new Object();
    private static final Object caseResultsLock = new Object();
    private static final Object elementSearchLock = new Object();

    // Fields are static but Spring @Autowired needs an instance method
    private static DebuggerEventMapper debuggerEventMapper;

    /**
     * Spring calls this setter on the component instance, which fills the static field that every
     * stream method uses. If a stream method runs before that, the map call throws and the error
     * goes to the client through onError.
     */
    @Autowired
    public void setMapper(DebuggerEventMapper mapper) {
        debuggerEventMapper = mapper;
    }

    /**
     * Volatile because a detach call writes it on one thread while the stream loops read it on
     * others.
     */
    private static volatile boolean stopped = false;

    /**
     * Touches no observer; each loop sees the flag on its next check. A launch call blocked in
     * take is not woken by it.
     */
    public static void cancelAllStreams() {
        stopped = true;
        log.info("All debugger streams signaled to stop");
    }

    public static void resetStreamState() {
        stopped = false;
    }

    /**
     * The loop keeps running only while the thread is not interrupted, the client has not
     * cancelled and no stop was signalled.
     */
    private static boolean isStreamActive(ServerCallStreamObserver<?> observer) {
        return !Thread.currentThread().isInterrupted() && !observer.isCancelled() && !stopped;
    }

    /**
     * Waits for the next debugger launch notification and sends it to the client.
     */
    public static void getDebuggerLaunchEvent(StreamObserver<DebuggerLaunchNotification> responseObserver) {
        // take waits with no timeout and holds the lock while it waits, so each queued launch
        // notification reaches exactly one client. Any failure during the wait or the mapping,
        // including an interruption, is sent to the client through onError.
        synchronized(launchEventLock) {
            try {
                log.info("Listening for debugger launch notification");
                DebuggerLaunchNotificationDTO debuggerLaunchNotificationDTO = DebuggerStateService.getDebuggerLaunchNotificationDTOs().take();
                responseObserver.onNext(debuggerEventMapper.map(debuggerLaunchNotificationDTO));
                responseObserver.onCompleted();
            } catch (Exception ex) {
                log.error("Error in getDebuggerLaunchEvent: {}", ex.getMessage());
                responseObserver.onError(ex);
            }
        }

    }

    public static void getTestStepLiveResults(StreamObserver<TestStepStatusNotificationDTO> responseObserver) {
        synchronized(stepResultsLock) {
            try {
                log.info("TestStep stream started");
                // Clears the shared flag, so a stream opened after cancelAllStreams is not ended
                // at once.
                stopped = false;
                // gRPC hands server handlers a ServerCallStreamObserver, and the cast exposes
                // isCancelled for the loop check.
                ServerCallStreamObserver<TestStepStatusNotificationDTO> observer = (ServerCallStreamObserver<TestStepStatusNotificationDTO>) responseObserver;
                // The snapshot goes out before any live event, so later events apply on top of a
                // known state.
                replayStepResults(responseObserver);
                while (isStreamActive(observer)) {
                    // The one-second timeout lets the loop recheck isStreamActive even when no
                    // events arrive.
                    var result = DebuggerStateService.getStepResultDTOs().poll(1, TimeUnit.SECONDS);
                    if (result != null) {
                        // Sends only the newest queued step status, so a client that falls behind
                        // catches up in one message.
                        result = coalesceToLatest(result, DebuggerStateService.getStepResultDTOs());
                        responseObserver.onNext(debuggerEventMapper.map(result));
                        log.debug("Sent test step live result event");
                    }
                }
                if (observer.isCancelled()) {
                    log.info("TestStep stream - client disconnected");
                } else if (stopped) {
                    log.info("TestStep stream - stopped by stop_execution");
                }
                responseObserver.onCompleted();
            } catch (InterruptedException ex) {
                log.debug("TestStep stream interrupted: {}", ex.getMessage());
                Thread.currentThread().interrupt();
            } catch (Exception ex) {
                log.error("TestStep stream error: {}", ex.getMessage());
                responseObserver.onError(ex);
            }
        }
    }

    public static void getTestCaseLiveResults(StreamObserver<TestCaseResultNotificationDTO> responseObserver) {
        synchronized(caseResultsLock) {
            try {
                log.info("TestCase stream started");
                stopped = false;
                ServerCallStreamObserver<TestCaseResultNotificationDTO> observer = (ServerCallStreamObserver<TestCaseResultNotificationDTO>) responseObserver;
                replayTestCaseResult(responseObserver);
                while (isStreamActive(observer)) {
                    // Each queued test case result is sent on its own, without coalescing.
                    var result = DebuggerStateService.getTestCaseResultDTOs().poll(1, TimeUnit.SECONDS);
                    if (result != null) {
                        responseObserver.onNext(debuggerEventMapper.map(result));
                        log.debug("Sent test case live result event");
                    }
                }
                if (observer.isCancelled()) {
                    log.info("TestCase stream - client disconnected");
                } else if (stopped) {
                    log.info("TestCase stream - stopped by stop_execution");
                }
                responseObserver.onCompleted();
            } catch (InterruptedException ex) {
                log.debug("TestCase stream interrupted: {}", ex.getMessage());
                Thread.currentThread().interrupt();
            } catch (Exception ex) {
                log.error("TestCase stream error: {}", ex.getMessage());
                responseObserver.onError(ex);
            }
        }
    }

    public static void getElementSearchResults(StreamObserver<ElementSearchNotificationDTO> responseObserver) {
        synchronized(elementSearchLock) {
            try {
                log.info("ElementSearch stream started");
                // This stream neither clears the stop flag nor replays a snapshot. After
                // cancelAllStreams it completes at once until the flag is cleared, and the client
                // only gets results that are still waiting in the queue.
                ServerCallStreamObserver<ElementSearchNotificationDTO> observer = (ServerCallStreamObserver<ElementSearchNotificationDTO>) responseObserver;
                while (isStreamActive(observer)) {
                    var result = DebuggerStateService.getElementSearchNotificationDTOs().poll(1, TimeUnit.SECONDS);
                    if (result != null) {
                        responseObserver.onNext(debuggerEventMapper.map(result));
                        log.debug("Sent element search result event");
                    }
                }
                if (observer.isCancelled()) {
                    log.info("ElementSearch stream - client disconnected");
                } else if (stopped) {
                    log.info("ElementSearch stream - stopped by stop_execution");
                }
                responseObserver.onCompleted();
            } catch (InterruptedException ex) {
                log.debug("ElementSearch stream interrupted: {}", ex.getMessage());
                Thread.currentThread().interrupt();
            } catch (Exception ex) {
                log.error("ElementSearch stream error: {}", ex.getMessage());
                responseObserver.onError(ex);
            }
        }
    }

    /**
     * Drains, without waiting, every step status already queued and returns the one to send. A
     * later event normally replaces the kept one. An event with no live step results that arrives
     * after one that has them only copies its debug points onto the kept event, in place. Example:
     * A (with results) was polled; the queue holds B (empty), then C (with results). B sets A's
     * debug points, C replaces A, and C is returned with 2 logged as coalesced.
     */
    private static com.draralio.testengine.service.debugger.dto.TestStepStatusNotificationDTO coalesceToLatest(
            com.draralio.testengine.service.debugger.dto.TestStepStatusNotificationDTO latest,
            BlockingQueue<com.draralio.testengine.service.debugger.dto.TestStepStatusNotificationDTO> queue) {
        com.draralio.testengine.service.debugger.dto.TestStepStatusNotificationDTO next;
        int collapsed = 0;

        while ((next = queue.poll()) != null) {
            collapsed++;

            if (isEmptySnapshot(next) && !isEmptySnapshot(latest)) {
                // An empty snapshot must not drop the step results already collected;
                // only its debug points are taken over
                latest.setDebugPoints(next.getDebugPoints());
                continue;
            }

            latest = next;
        }

        if (collapsed > 0) {
            log.debug("Coalesced {} superseded step status events", collapsed);
        }

        return latest;
    }

    private static boolean isEmptySnapshot(com.draralio.testengine.service.debugger.dto.TestStepStatusNotificationDTO event) {
        return event.getLiveStepResults() == null || event.getLiveStepResults().isEmpty();
    }

    /**
     * A null snapshot sends nothing. A failure is only logged, so the live loop still starts.
     */
    private static void replayStepResults(StreamObserver<TestStepStatusNotificationDTO> responseObserver) {
        try {
            var snapshot = StepResultReplayService.buildSnapshot();
            if (snapshot != null) {
                responseObserver.onNext(debuggerEventMapper.map(snapshot));
                log.info("Replayed step results snapshot to new client");
            }
        } catch (Exception e) {
            log.warn("Failed to replay step results", e);
        }
    }

    /**
     * Same rule for the test case snapshot: null sends nothing, and a failure is logged without
     * ending the stream.
     */
    private static void replayTestCaseResult(StreamObserver<TestCaseResultNotificationDTO> responseObserver) {
        try {
            var snapshot = TestCaseResultReplayService.buildSnapshot();
            if (snapshot != null) {
                responseObserver.onNext(debuggerEventMapper.map(snapshot));
                log.info("Replayed test case result snapshot to new client");
            }
        } catch (Exception e) {
            log.warn("Failed to replay test case result", e);
        }
    }
}
