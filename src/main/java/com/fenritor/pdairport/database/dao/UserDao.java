/*
 * Room access for the user table: saveData inserts a User and replaces any row with the same
 * primary key, and getAllList emits every row, then again on changes.
 */
package com.fenritor.pdairport.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.fenritor.pdairport.entities.User;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void saveData(User user);
    @Query("SELECT * FROM user " )
    public Flowable<List<User>> getAllList();
}
