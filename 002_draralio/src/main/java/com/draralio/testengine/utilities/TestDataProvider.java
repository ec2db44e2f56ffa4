/*
 * Declares a class with no members beyond its implicit default constructor.
 */
package com.draralio.testengine.utilities;

public class TestDataProvider {
}
