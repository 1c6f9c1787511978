/*
 * An empty class, declaring no fields or methods.
 */
package com.fenritor.pdairport.common;

public class SPValue {
}
