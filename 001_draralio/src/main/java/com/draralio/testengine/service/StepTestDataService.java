/*
 * Declares an empty class; it holds no state and defines no methods.
 */
package com.draralio.testengine.service;

public class StepTestDataService {
}
