package com.draralio.smart.config;

import com.draralio.smart.actions.SmartAction;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

/** The actions a smart element may use, in the order it tries them. */
@Getter
@Builder
public class SmartConfig {
  private final List<SmartAction> actions;
}
