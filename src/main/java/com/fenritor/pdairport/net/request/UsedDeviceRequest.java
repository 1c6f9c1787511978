package com.fenritor.pdairport.net.request;

/**
 * Body of the used devices list; it is sent empty, as {}.
 */
public class UsedDeviceRequest {
}
