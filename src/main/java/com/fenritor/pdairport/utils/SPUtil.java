/*
 * Wraps one private SharedPreferences store, named by SP_NAME, behind static getters and setters.
 * init lazily opens the store and a single shared Editor. Every other method calls init first,
 * mostly with the application instance, so callers need not call it themselves. Each write commits
 * at once. String lists are kept as separator-joined text, and objects as Base64 text of their
 * Java-serialized bytes.
 */
package com.fenritor.pdairport.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.fenritor.pdairport.PdApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SPUtil {
    /**
     * Set together by init and shared by every method. The one editor is reused for each write
     * rather than made per call.
     */
    private static SharedPreferences sp;
    private static SharedPreferences.Editor editor;
    private final static String SP_NAME = "pd_help";


    private SPUtil(){

    }

    //只需调用一次，设置存储的名称
    public static void init(Context ctx) {
        // The editor is the guard. Once it is set, later calls with any context keep the first
        // store and do nothing.
        if(editor == null) {
            sp = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            editor = sp.edit();
        }
    }

    //获取int
    public static int getInt(String key, int defValue) {
        // Each getter makes sure the store is open through the application instance, then returns
        // defValue when the key is absent.
        init(PdApplication.getInstance());
        return sp.getInt(key, defValue);
    }

    //获取String
    public static String getString(String key, String defValue) {
        init(PdApplication.getInstance());
        return sp.getString(key, defValue);
    }

    //获取boolean
    public static boolean getBoolean(String key, boolean defValue) {
        init(PdApplication.getInstance());
        return sp.getBoolean(key, defValue);
    }

    //获取long
    public static long getLong(String key, long defValue) {
        init(PdApplication.getInstance());
        return sp.getLong(key, defValue);
    }

    //获取float
    public static float getFloat(String key, float defValue) {
        init(PdApplication.getInstance());
        return sp.getFloat(key, defValue);
    }

    public static void putInt(String key, int value) {
        init(PdApplication.getInstance());
        editor.putInt(key, value);
        // commit writes synchronously before returning. Its boolean result is not checked.
        editor.commit();
    }

    public static void putString(String key, String value) {
        init(PdApplication.getInstance());
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(String key, boolean value) {
        init(PdApplication.getInstance());
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putFloat(String key, float value) {
        init(PdApplication.getInstance());
        editor.putFloat(key, value);
        editor.commit();
    }

    public static void putLong(String key, long value) {
        init(PdApplication.getInstance());
        editor.putLong(key, value);
        editor.commit();
    }

    public static void clear() {
        init(PdApplication.getInstance());
        // Removes every key in the whole store, not only the keys this class wrote.
        editor.clear();
        editor.commit();
    }

    public static void remove(String key) {
        init(PdApplication.getInstance());
        editor.remove(key);
        editor.commit();
    }

    public static void removeUserInfo(){

    }

    /**
     * 获取已选择的图片
     *
     * @return
     */
    public static List<String> getSeletedImages(Context ctx,String key) {
        String result="";
        // Opens the store straight from ctx instead of through init, so this read works even
        // before init has run.
        SharedPreferences sp = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        result = sp.getString(key, "");
        List<String> list = new ArrayList<>();
        if(TextUtils.isEmpty(result)){
            return list;
        }
        // Matches what saveSelectedImags writes: ["a.jpg","b.jpg"] is stored as "a.jpg:b.jpg:",
        // and splitting on the colon gives back the two names. Empty pieces, as from "a::b", are
        // skipped.
        String[] arr = result.split(":");
        for (String item : arr) {
            if(!TextUtils.isEmpty(item)) {
                list.add(item);
            }
        }
        return list;
    }


    /**
     * 获取已选择的图片
     *
     * @return
     */
    public static List<String> getSeletedNetImages(Context ctx,String key) {
        String result="";
        SharedPreferences sp = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        result = sp.getString(key, "");
        List<String> list = new ArrayList<>();
        if(TextUtils.isEmpty(result)){
            return list;
        }
        // Splits on commas, not colons, so it reads comma-joined values; for example "u1,u2" gives
        // [u1, u2].
        String[] arr = result.split(",");
        for (String item : arr) {
            if(!TextUtils.isEmpty(item)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 保存已选择的文件
     *
     * @param files
     */
    public static void saveSelectedImags(Context ctx,String key,List<String> files) {
        init(ctx);
        // A null list leaves the stored value unchanged. An empty list stores the empty string,
        // which getSeletedImages reads back as an empty list.
        if (files == null) {
            return;
        }
        // Each item gets a trailing colon, so the saved text always ends with a separator.
        StringBuffer result = new StringBuffer("");
        for (String item : files) {
            result.append(item).append(":");
        }
        editor.putString(key,result.toString());
        editor.commit();
    }

    public static <T> void saveBean2Sp(Context context,T t,String keyName){
        init(context);
        ObjectOutputStream oos = null;
        // t and everything it references must be Serializable. Otherwise writeObject throws
        // NotSerializableException, an IOException, which is printed and nothing is stored.
        try {
            //创建字节输出流
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            //创建对象输出流，并封装字节流
            oos = new ObjectOutputStream(bos);
            //将对象写入字节流
            oos.writeObject(t);
            //将字节流编码成base64的字符串
            String ObjStr = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            // Base64.DEFAULT may insert line breaks. getBeanFromSp decodes with the same flag, so
            // the text round-trips.
            editor.putString(keyName,ObjStr);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(oos != null){
                try{
                    oos.flush();
                    oos.close();
                }catch(IOException e){
                    e.printStackTrace ();
                }
            }
        }
    }

    public static <T> T getBeanFromSp(Context context,String keyNme){
        init(context);
        T obj= null;
        // A missing key yields the empty string, which decodes to no bytes. ObjectInputStream then
        // fails on the missing stream header, the IOException is printed, and null is returned.
        byte[] base64 = Base64.decode(sp.getString(keyNme, ""), Base64.DEFAULT);
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        // The cast to T is unchecked, so a stored object of another type surfaces as a
        // ClassCastException where the caller assigns the result, not here.
        try {
            //创建字节输入流
            bais = new ByteArrayInputStream(base64);
            //创建对象输入流，并封装字节流
            ois = new ObjectInputStream(bais);
            //用对象输入流中的读取方法，将指定的对象读出来
            obj = (T) ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }finally {
            if (ois!=null){
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return obj;
    }

}
