/*
 * Hands out local TCP ports for web drivers. It asks the OS for a free port and rejects any port
 * already recorded in a static map shared by every instance. It then records the chosen port under
 * the calling thread's id until removePort drops it.
 */
package com.draralio.testengine.drivers.web.ports;

import com.draralio.testengine.exceptions.TestEngineException;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.net.PortProber;
import org.springframework.stereotype.Service;

@Service
@NoArgsConstructor
@Data
@Log4j2
public class WebDriverPortManagementService {
    private static final int MAX_RETRIES = 25;
    // Ports handed out, keyed by the id of the thread that reserved them
    private static final Map<Long, Integer> allocatedPorts = Collections.synchronizedMap(new HashMap<>());

    /**
     * Tries up to 25 candidates and rejects any that is non-positive or already held by a thread.
     * If all 25 are rejected, it throws TestEngineException.
     */
    public int getFreePort() throws TestEngineException {
        log.debug("Trying to get free port");
        for (int i = 0; i < MAX_RETRIES; i++) {
            int port = getPort();
            if (port <= 0) {
                log.debug("Port {} is less than 0, continuing with retry {}", port, i);
            } else if (!allocatedPorts.containsValue(port)) {
                reservePort(port);
                return port;
            } else {
                log.debug("Port {} already in use, continuing with retry {}", port, i);
            }
        }
        throw new TestEngineException("Failed to acquire port");
    }

    private int getPort() {
        int port;
        try {
            log.debug("Trying to get free port using server socket");
            // Binding port 0 makes the OS pick a free port; the socket closes at once so the
            // driver can bind that port later.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
        } catch (IOException e) {
            // Fall back to Selenium's port prober when no socket can be opened
            log.debug("Trying to get free port using port probe {}", e.getMessage(), e);
            port = PortProber.findFreePort();
        }
        log.info("Found free port {}", port);
        return port;
    }

    public void reservePort(int port) {
        long threadId = Thread.currentThread().getId();
        log.debug("Adding port {} to thread {}", port, threadId);
        // Each thread has one entry, so a second reservation replaces the first, and the older
        // port stops counting as allocated.
        allocatedPorts.put(threadId, port);
    }

    /**
     * Takes any thread id, not the caller's, so another thread can release the port; an unknown id
     * changes nothing.
     */
    public void removePort(long threadId) {
        log.debug("Removing port {} consumed by thread {}", allocatedPorts.get(threadId), threadId);
        allocatedPorts.remove(threadId);
    }
}
