/*
 * Launches a Windows application for the step. It loads the UFT SDK's Desktop class through the
 * UFT processor's class loader and calls its launchAut method reflectively, passing the step's
 * test data as the application path. It then polls the Windows tasklist for the executable's file
 * name and sets the success message. Any exception from loading, invoking or polling is logged and
 * rethrown as a TestEngineException whose text comes from FAILURE_MESSAGE.
 */
package com.draralio.testengine.nlpsnippets.uftwindows;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.util.ArrayList;

import lombok.Data;
import lombok.extern.log4j.Log4j2;

@Log4j2
@Data
public class OpenApplicationSnippet extends WindowsUftElementNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Successfully Launched Application";
    private static final String FAILURE_MESSAGE = "Unable to Launch Application - %s";

    public OpenApplicationSnippet() {
        super();
    }

    @Override
    protected void execute() throws Exception {
        try {
            // Loading the class by name through the processor's class loader means this class has
            // no compile-time dependency on the SDK.
            Class<?> desktopClass = TestDeviceRunner.getRunnerEnvironmentEntity().getWindowsUftElementProcessor().ucl.loadClass("com.hp.lft.sdk.Desktop");
            Method method = desktopClass.getMethod("launchAut", String.class);
            String appPath = getTestData();
            // Only the file name is kept, because tasklist filters on image names:
            // "C:\Apps\calc.exe" gives "calc.exe".
            String executableFileName = Paths.get(appPath).getFileName().toString();
            log.info("Invoking method :{}, desktopClass: {}, testData: {}", method, desktopClass, getTestData());
            executeMethod(method, desktopClass.newInstance(), getTestData());
            // With 5 the loop runs for i = 1 to 4, so there are at most four polls, each followed
            // by a pause of about one second.
            waitUntilProcessRunning(executableFileName, 5);
        } catch (Exception ex) {
            log.error("Error while running Generic Snippet - " + ex.getMessage(), ex);
            throw new TestEngineException(String.format(FAILURE_MESSAGE, ex.getMessage()));
        }
        setSuccessMessage(SUCCESS_MESSAGE);
    }

    // Polls tasklist once per second until the process shows up or the attempts run out.
    private boolean waitUntilProcessRunning(String findProcess, int waitTime) throws IOException {
        Boolean processFound = false;
        log.debug("Process file name:" + findProcess);
        for (int i = 1; !processFound && i != waitTime; i++) {
            log.debug("Wait time:" + waitTime + " processFound::" + processFound);
            // /nh drops the header row and /fi filters by image name, so any output line
            // containing the name counts as a match.
            String filenameFilter = "/nh /fi \"Imagename eq " + findProcess + "\"";
            final String tasksCmd = System.getenv("windir") + "/system32/tasklist.exe " + filenameFilter;
            Process p = Runtime.getRuntime().exec(tasksCmd);
            BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
            ArrayList<String> procs = new ArrayList<>();
            String line = null;
            while ((line = input.readLine()) != null) {
                procs.add(line);
            }
            input.close();
            processFound = procs.stream().filter(row -> row.indexOf(findProcess) > -1).count() > 0;
            // The pause runs even after a match, before the loop condition ends the loop.
            restStepWait(1);
        }
        return processFound;
    }

    private void restStepWait(Integer waitInSeconds) {
        synchronized (this) {
            try {
                // One second becomes 990 ms. An interrupt or other exception is logged and not
                // rethrown, so polling continues.
                this.wait(waitInSeconds * 1000 - 10);
            } catch (Exception e) {
                log.error(e, e);
            }
        }
    }
}
