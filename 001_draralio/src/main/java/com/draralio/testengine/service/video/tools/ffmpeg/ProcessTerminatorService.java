/*
 * Asks an external process to stop by spawning a system command. On Windows, taskkill /F /T
 * forcibly ends the process and its child tree. Elsewhere, kill -INT sends SIGINT.
 */
package com.draralio.testengine.service.video.tools.ffmpeg;

import java.io.IOException;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.SystemUtils;
import org.springframework.stereotype.Service;

@Service
@Log4j2
public class ProcessTerminatorService {

    public void interrupt(Process process) {
        if (SystemUtils.IS_OS_WINDOWS) {
            taskKill(process.pid());
            return;
        }
        sendSigint(process.pid());
    }

    private void sendSigint(long pid) {
        run(List.of("kill", "-INT", String.valueOf(pid)));
    }

    private void taskKill(long pid) {
        run(List.of("taskkill", "/F", "/T", "/PID", String.valueOf(pid)));
    }

    private void run(List<String> command) {
        try {
            // The signalling command is launched but not waited on; a launch failure is only
            // logged, so callers get no error.
            new ProcessBuilder(command).start();
        } catch (IOException e) {
            log.error("Failed to signal ffmpeg process with {}", command, e);
        }
    }
}
