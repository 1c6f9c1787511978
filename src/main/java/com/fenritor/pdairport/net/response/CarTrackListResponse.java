package com.fenritor.pdairport.net.response;

/**
 * Element of the car track list reply; nothing reads its content, so it declares no fields.
 */
public class CarTrackListResponse {
}
