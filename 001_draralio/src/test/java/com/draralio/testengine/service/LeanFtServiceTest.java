/*
 * Checks that the service's command runner and stream reader return all of a child process's
 * output when it writes 70,000 bytes to stderr and then 70,000 bytes to stdout before exiting.
 */
package com.draralio.testengine.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class LeanFtServiceTest {

    @Test
    void readsACommandThatFillsItsPipesBeforeExiting() {
        LeanFtService service = new LeanFtService();
        // The 20-second preemptive timeout makes a read that never returns fail the test instead
        // of hanging it.
        String output = assertTimeoutPreemptively(Duration.ofSeconds(20), () -> service.getProcessStreamResponse(
                service.runCommand(new String[]{"sh", "-c", "printf '%070000d' 0 >&2; printf '%070000d' 1"}), false));
        // `printf '%070000d' 1` gives 69,999 zeros and a 1. Stdout comes first, then stderr's
        // 70,000 zeros, although stderr was written first.
        assertEquals("0".repeat(69999) + "1" + "0".repeat(70000), output);
    }
}
