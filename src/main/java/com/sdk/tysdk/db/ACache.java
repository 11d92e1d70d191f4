/*
 * Stores Serializable values as files under cacheDir/ACache. put writes an expiry time followed by
 * the object; getAsObject reads the expiry back first and returns the object only while it is
 * unexpired. Every instance points at the same directory, so values outlive the instance and the
 * process.
 */
package com.sdk.tysdk.db;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A small file cache in the app's cache dir: one file a key holding the time it expires (0 for
 * never) and the serialized value.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    /**
     * Each call builds a new instance over the same directory. mkdirs creates the directory if it
     * is missing, and does nothing if it already exists.
     */
    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        dir.mkdirs();
        return new ACache(dir);
    }

    public void put(String key, Serializable value) {
        put(key, value, 0);
    }

    /**
     * Keeps the value for saveTime seconds.
     */
    public void put(String key, Serializable value, int saveTime) {
        // Example: saveTime 60 at time T stores T + 60000 ms. A saveTime of 0 or less stores 0,
        // meaning the value never expires.
        long expires = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
        // Overwrites any earlier value for the key. A write failure is only printed, so the caller
        // never learns of it.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(expires);
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        // A stored value of any type other than String gives null.
        return value instanceof String ? (String) value : null;
    }

    /**
     * The value kept under key, or null when there is none or it has expired.
     */
    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            long expires = in.readLong();
            // The long has to be read before the object, in the same order put wrote them.
            if (expires == 0 || System.currentTimeMillis() < expires) {
                return in.readObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Reached only for an expired entry, which is removed so later reads find no file.
        file.delete();
        return null;
    }

    private File file(String key) {
        // The file name is the key's hashCode in decimal (it can be negative); a null key throws
        // NullPointerException.
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
