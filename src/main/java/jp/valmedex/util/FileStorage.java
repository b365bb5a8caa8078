/*
 * Reads a serialized object or a bitmap from the app's private file storage, returning null in
 * place of throwing on any read failure.
 */
package jp.valmedex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;

final class FileStorage {

    /**
     * A missing file returns null silently, while corrupt streams, IO errors and unknown classes
     * are printed and also return null; the caller must cast the result.
     */
    public static Object readObject(Context context, String fileName) {
        Object res = null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = context.openFileInput(fileName);
            ois = new ObjectInputStream(fis);
            res = ois.readObject();
        } catch (FileNotFoundException e) {
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The object stream is closed before the file stream it wraps; each close has its own
            // try, so one failing close does not skip the other.
            if (null != ois) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }

    /**
     * A missing file gives null; data BitmapFactory cannot decode also yields null.
     */
    public static Bitmap readBitmap(Context context, String fileName) {
        Bitmap res = null;
        FileInputStream fis = null;
        try {
            fis = context.openFileInput(fileName);
            res = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
        } finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }

}
