package com.fenritor.pdairport.net.response;

/**
 * One dictionary entry of sys/dataDict/v1/getByTypeKey. Work orders and cars store the key; name
 * or text is its label.
 */
public class DataDictResponse {
    private String id;
    private String key;
    private String name;
    private String text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
