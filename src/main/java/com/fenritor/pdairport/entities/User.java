package com.fenritor.pdairport.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the "user" table (CommonDatabase, UserDao). Only the key column exists, since nothing
 * reads any other column.
 */
@Entity(tableName = "user")
public class User {
    @PrimaryKey
    @NonNull
    private String id = "";

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }
}
