/*
 * Subclasses FileProvider and exposes its authority string for building content URIs.
 */
package com.fenritor.pdairport.utils;

import androidx.core.content.FileProvider;

public class PdFileProvider extends FileProvider {
    public final static String PROVIDER_AUTHORITY = "com.fenritor.pdairport.fileprovider";
}
