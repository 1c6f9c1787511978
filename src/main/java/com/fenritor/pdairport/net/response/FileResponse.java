/*
 * Describes a stored upload: its name, the server path, its size and the file id. It is filled by
 * decoding the JSON text that an upload reply puts in its value field.
 */
package com.fenritor.pdairport.net.response;

/**
 * An uploaded file, decoded from UploadResponse.value.
 */
public class FileResponse {
    private String fileName;
    private String filePath;
    /**
     * Kept as text and never parsed here, so its unit and format are exactly what the server
     * sends.
     */
    private String size;
    private String fileId;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
