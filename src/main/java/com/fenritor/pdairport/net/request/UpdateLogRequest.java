package com.fenritor.pdairport.net.request;

/**
 * Placeholder handed to MineRepository.getUpdateLogs; the version list call sends no body, so it
 * declares no fields.
 */
public class UpdateLogRequest {
}
