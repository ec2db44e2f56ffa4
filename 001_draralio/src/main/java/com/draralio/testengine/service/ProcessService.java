package com.draralio.testengine.service;

import java.util.Collection;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Finds and ends local processes: those of one executable, or a process with all its children.
 */
@Log4j2
public class ProcessService {

  /**
   * "C:\\Apps\\Notepad.exe" gives "notepad.exe"; a blank path or one that is not an exe gives
   * null.
   */
  public static String extractExeName(String appPath) {
    if (StringUtils.isBlank(appPath)) {
      return null;
    }
    String name = FilenameUtils.getName(appPath.trim().replace('"', ' ').trim()).toLowerCase();
    return name.endsWith(".exe") ? name : null;
  }

  public static Set<Long> getRunningPidsForExe(String exeName) {
    return ProcessHandle.allProcesses()
        .filter(process -> process.info().command()
            .map(command -> FilenameUtils.getName(command).equalsIgnoreCase(exeName)).orElse(false))
        .map(ProcessHandle::pid)
        .collect(Collectors.toSet());
  }

  public static void killProcessesByPid(Collection<Long> pids) {
    pids.forEach(ProcessService::terminateProcessTree);
  }

  /**
   * Children are killed before their parent, so none is left running without it.
   */
  public static void terminateProcessTree(long pid) {
    ProcessHandle.of(pid).ifPresent(process -> {
      process.descendants().forEach(ProcessHandle::destroyForcibly);
      process.destroyForcibly();
      log.debug("Terminated process tree {}", pid);
    });
  }
}
