/*
 * Declares an empty class with no fields or methods.
 */
package com.obrifen.shah.driver;

public class AsyncFunctions {}
