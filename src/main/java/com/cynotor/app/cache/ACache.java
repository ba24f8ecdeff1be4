package com.cynotor.app.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A small key-value store on disk, one file per key in the ACache folder of the app's cache dir.
 * Values are kept with Java serialization and survive restarts.
 */
public class ACache {
    public static final String DIR_NAME = "ACache";
    private static final Object LOCK = new Object();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), DIR_NAME));
    }

    /**
     * Stores value under key, replacing any earlier value; a value that cannot be written leaves
     * the key absent.
     */
    public void put(String key, Serializable value) {
        File file = file(key);
        synchronized (LOCK) {
            dir.mkdirs();
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(value);
            } catch (IOException e) {
                file.delete();
            }
        }
    }

    /**
     * The stored value, or null when the key is absent or its file cannot be read.
     */
    public Object getAsObject(String key) {
        File file = file(key);
        synchronized (LOCK) {
            if (!file.exists()) return null;
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                return null;
            }
        }
    }

    /**
     * The stored string, or null when the key is absent or holds another type.
     */
    public String getAsString(String key) {
        Object value = getAsObject(key);
        return value instanceof String ? (String) value : null;
    }

    public void remove(String key) {
        synchronized (LOCK) {
            file(key).delete();
        }
    }

    private File file(String key) {
        try {
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
