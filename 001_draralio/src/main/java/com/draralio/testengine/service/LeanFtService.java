package com.draralio.testengine.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.lang.reflect.Method;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.function.Uncheck;
import org.springframework.beans.factory.annotation.Autowired;

@Log4j2
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class LeanFtService {
    /**
     * Port the SDK connects to; reset to 5095 on each start, then replaced by the config file's
     * port and finally by a user-supplied "port" option.
     */
    int defaultPort;
    /**
     * Rewrites the LeanFT config, runs "leanft.bat start", waits for it to exit, then initialises
     * the SDK against the chosen port.
     */
    public void startLeanFtServer() throws TestEngineException {
        defaultPort=5095;
        updateLeanftConfigFile();
        String[] command = {getLeanFtBatFilePath(), "start"};
        var process = runCommand(command);
        var output = getProcessStreamResponse(process, true);
        log.info("Output after Running the command - {}", output);
        // Exit codes 0 and 2 both count as a successful start; any other code fails with the
        // combined stdout and stderr in the message.
        if (process.exitValue() != 0 && process.exitValue() != 2) {
            log.info("Error while Starting LeanFT Server");
            throw new TestEngineException("Error while Starting LeanFT Server - " + output);
        }
        log.info("LeanFT Server Started Successfully");
        ConnectToLeanftServer();

    }

    /**
     * Changes the config only if the file already exists under LOCALAPPDATA; any failure is logged
     * and swallowed, so the server still starts with the file as it was.
     */
    private void updateLeanftConfigFile(){
        try {
            var leanftConfigFilePath = System.getenv("LOCALAPPDATA") + "\\LeanFT\\config\\config.json";
            log.info("leanftConfigFilePath::"+leanftConfigFilePath);
            if (Files.exists(Path.of(leanftConfigFilePath))) {
                log.debug("Leanft file path is exist");
                var jsonNode = new ObjectMapper().readTree(Files.readString(Path.of(leanftConfigFilePath)));
                // Read before the override below so that defaultPort matches whatever port the
                // server will actually listen on.
                defaultPort = jsonNode.get("port").intValue();
                // The runner's step timeout becomes LeanFT's identification_timeout, so element
                // lookups follow the same limit as test steps.
                long elementSyncTime= TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getStepTimeout().intValue();
                log.debug("Element sycn time::"+elementSyncTime);
                ((ObjectNode) jsonNode).put("identification_timeout",elementSyncTime);
                HashMap uftOptionalArgsMap = getOptionalArgs();
                // A non-numeric "port" value makes parseInt throw; that is caught below, and the
                // file is then left unwritten.
                if (!uftOptionalArgsMap.isEmpty() && uftOptionalArgsMap.containsKey("port")) {
                    int port= Integer.parseInt(uftOptionalArgsMap.get("port").toString());
                    log.debug("Specified port by user::"+port);
                    defaultPort = port;
                    ((ObjectNode) jsonNode).put("port",port);
                }
                // Written only after every change, so a failure part way through leaves the file
                // unchanged.
                Files.write(Path.of(leanftConfigFilePath), jsonNode.toPrettyString().getBytes());
            }
        } catch(Exception ex) {
            log.error("Error while updating leanft configuration", ex);
        }
    }
    /**
     * Parses "key=value;key=value" text, e.g. "port=5096;x=1" gives {port=5096, x=1}. Entries
     * without a value are dropped, and text after a second '=' is lost, so "a=b=c" gives a=b.
     */
    private HashMap getOptionalArgs(){
        var hashMapUFTOptionalArgs = new HashMap<String,String>();
        String uftOptionalArgs = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getUftOptionalArgs();
        if(uftOptionalArgs != null) {
            String[] arrUftOptionalArgs = uftOptionalArgs.split(";");
            for (String uftArg : arrUftOptionalArgs) {
                String[] splitKeyValue = uftArg.split("=");
                if (splitKeyValue.length > 1) {
                    hashMapUFTOptionalArgs.put(splitKeyValue[0], splitKeyValue[1]);
                }
            }
        }
        return  hashMapUFTOptionalArgs;
    }

    /**
     * The SDK classes are loaded reflectively through the UFT element processor's class loader, so
     * this class has no compile-time dependency on LeanFT.
     */
    public void ConnectToLeanftServer() throws TestEngineException {
        try {
            Class modifiableSdkConfigClass = TestDeviceRunner.getRunnerEnvironmentEntity().getWindowsUftElementProcessor().ucl.loadClass("com.hp.lft.sdk.ModifiableSDKConfiguration");
            var modifiableSdkConfig = modifiableSdkConfigClass.newInstance();
            Method setServerAddress = modifiableSdkConfig.getClass().getMethod("setServerAddress",  URI.class);
            setServerAddress.invoke(modifiableSdkConfig, new URI("ws", null,"localhost", defaultPort, null, null, null));
            var sdkClass = TestDeviceRunner.getRunnerEnvironmentEntity().getWindowsUftElementProcessor().ucl.loadClass("com.hp.lft.sdk.SDK");
            var methods = sdkClass.getMethods();
            for (var method:methods) {
                // Invokes only the first public method named "init" (case-insensitive) and passes
                // the configuration as its single argument.
                if(method.getName().equalsIgnoreCase("init")) {
                    method.invoke(sdkClass, modifiableSdkConfig);
                    break;
                }
            }
        } catch(Exception ex){
           throw new TestEngineException("Error while connecting to LeanFT Server - "+ex);
        }
    }
    private  String getLeanFtBatFilePath() {
        // Assumes the installation path ends with a separator, since "bin\\leanft.bat" is appended
        // directly.
        return  new WindowsUftService().getUftInstallationPath(TestDeviceRunner.getRunnerEnvironmentEntity())+"bin\\leanft.bat";
    }

    public void stopLeanFtServer() throws TestEngineException {
        String[] command = {getLeanFtBatFilePath(), "stop"};
        var process = runCommand(command);
        var output = getProcessStreamResponse(process, true);
        log.info("Output after Running the command - {}", output);
        // Unlike start, stop accepts only exit code 0.
        if (process.exitValue() == 0) {
            log.info("LeanFT Server Stopped Successfully");
        } else {
            log.info("Error while stopped LeanFT Server");
            throw new TestEngineException("Error while Stopping LeanFT Server - {}", output);
        }
    }

    /**
     * Starts the process; getProcessStreamResponse reads its output and then waits for it to exit.
     */
    public Process runCommand(String[] command) throws TestEngineException {
        try {
            log.debug("Running a command - " + Arrays.toString(command));
            ProcessBuilder processBuilder = new ProcessBuilder(command);
            Process process = processBuilder.start();
            return process;
        } catch (Exception ex) {
            throw new TestEngineException("Error while Running Java Command - " + ex.getMessage(), ex);
        }
    }
    public String getProcessStreamResponse(Process p, boolean logOutput) throws TestEngineException {
        try {
            // stderr is read beside stdout while the process runs, so a command that fills either
            // pipe is not left blocked; the process is waited for once both are read. The returned
            // text is always stdout followed by stderr rather than interleaved.
            var stdError = CompletableFuture.supplyAsync(
                    () -> Uncheck.get(() -> IOUtils.toString(p.getErrorStream(), StandardCharsets.UTF_8)));
            var stdOut = IOUtils.toString(p.getInputStream(), StandardCharsets.UTF_8);
            var sb = new StringBuilder();
            sb.append(stdOut);
            sb.append(stdError.join());
            p.waitFor();

            if(logOutput){
                log.debug("command output - {}", sb);
            }

            return sb.toString();
        }catch (Exception e){
            throw new TestEngineException(e.getMessage());
        }
    }
}
