package com.fenritor.pdairport.net.request;

/**
 * Body of the old version check (checkVersionOld), which nothing calls. It declares no fields.
 */
public class CheckVersionRequest {
}
