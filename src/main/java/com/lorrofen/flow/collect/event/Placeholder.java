/*
 * An empty class with no fields, methods or constructors declared.
 */
package com.lorrofen.flow.collect.event;

public class Placeholder {}
