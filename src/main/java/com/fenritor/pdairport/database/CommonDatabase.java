/*
 * Room database holding the User table, reached through one lazily built shared instance.
 * getInstance builds it through DBHelper.provider under DB_NAME, and clear closes it so that the
 * next getInstance call builds a fresh one.
 */
package com.fenritor.pdairport.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.fenritor.pdairport.database.dao.UserDao;
import com.fenritor.pdairport.entities.User;

/**
 * 数据库管理
 */
@Database(entities = {User.class}, version = 1,exportSchema = false)
public abstract class CommonDatabase extends RoomDatabase {
    /**
     * 表名
     */
    public static final String TABLE_USER = "user";
    /**
     * 数据库文件
     */
    public static final String DB_NAME = "airport_db";

    public abstract UserDao UserDao();

    /**
     * 单例
     */
    private volatile static CommonDatabase instance;


    public static CommonDatabase getInstance() {
        if (instance == null) {
            synchronized (CommonDatabase.class) {
                if (instance == null) {

                    // The second null check inside the lock stops two threads that both passed the
                    // first check from each building a database.
                    instance = DBHelper.provider(CommonDatabase.class,DB_NAME);
                }
            }
        }
        return instance;
    }

    /**
     * 关闭数据库并释放单例
     */
    public static void clear() {
        if (instance != null)
            instance.close();
        instance = null;
    }



}
