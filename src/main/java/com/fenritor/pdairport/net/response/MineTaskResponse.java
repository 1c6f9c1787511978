/*
 * Declares an empty response type with no fields or methods.
 */
package com.fenritor.pdairport.net.response;

public class MineTaskResponse {
}
