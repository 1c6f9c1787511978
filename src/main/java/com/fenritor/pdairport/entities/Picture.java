package com.fenritor.pdairport.entities;

/**
 * A picture of a work order or profile. path is a local file path before upload and the server's
 * filePath after it; size and id come from the upload reply (FileResponse).
 */
public class Picture {
    private String id;
    private String name;
    private String path;
    private String size;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
