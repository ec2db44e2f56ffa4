/*
 * Runs a shell command that writes 70,000 zero digits to stderr before printing out to stdout.
 * XcrunDeviceService.getProcessStreamResponse must return stdout followed by stderr within 20
 * seconds, which it cannot do if stderr is left unread while it waits on stdout.
 */
package com.draralio.testengine.mobile.ios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class IosDeviceCommandExecutorTest {

    @Test
    void readsACommandThatFillsStderrBeforeClosingStdout() {
        String output = assertTimeoutPreemptively(Duration.ofSeconds(20), () -> new XcrunDeviceService()
                .getProcessStreamResponse(new ProcessBuilder("sh", "-c", "printf '%070000d' 0 >&2; echo out").start()));
        assertEquals("out\n" + "0".repeat(70000), output);
    }
}
