package com.draralio.testengine.entity;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A web-debugger event waiting to be delivered: its type label and the script that goes with it.
 */
@Data
@AllArgsConstructor
public class WebDebuggerPendingEvent {
  private String type;
  private String script;
}
