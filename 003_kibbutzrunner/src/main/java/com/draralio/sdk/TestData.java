package com.draralio.sdk;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A test data value handed to an add-on field named after its parameter.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TestData {
  private Object value;
}
