// Plain stand-in for the obfuscated cocos2d engine class org.cocos2d.e.a (SoundEngine): no audio device; it
// keeps what was preloaded, played, paused and released and logs each call (tag "SoundEngine").
package org.cocos2d.e;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class a {
    private static final String TAG = "SoundEngine";
    private static final a shared = new a();

    private final LinkedHashSet<String> preloaded = new LinkedHashSet<String>();
    private final ArrayList<String> played = new ArrayList<String>();
    private final LinkedHashSet<String> released = new LinkedHashSet<String>();
    private String longSound;
    private boolean longPlaying;

    public static a a() {
        return shared;
    }

    private static String name(Context context, int resId) {
        return context.getResources().getResourceEntryName(resId);
    }

    /** Preloads a short effect. */
    public synchronized void a(Context context, int resId) {
        preloaded.add(name(context, resId));
        Log.i(TAG, "preload " + name(context, resId));
    }

    /** Plays a short effect. */
    public synchronized void b(Context context, int resId) {
        played.add(name(context, resId));
        Log.i(TAG, "play " + name(context, resId));
    }

    /** Prepares a long sound. */
    public synchronized void c(Context context, int resId) {
        longSound = name(context, resId);
        longPlaying = false;
        released.remove(longSound);
        Log.i(TAG, "prepare " + longSound);
    }

    /** Starts the long sound. */
    public synchronized void d(Context context, int resId) {
        longSound = name(context, resId);
        longPlaying = true;
        Log.i(TAG, "start " + longSound);
    }

    /** Pauses the long sound. */
    public synchronized void c() {
        longPlaying = false;
        Log.i(TAG, "pause " + longSound);
    }

    /** Resumes the long sound. */
    public synchronized void d() {
        longPlaying = longSound != null;
        Log.i(TAG, "resume " + longSound);
    }

    /** Releases a long sound. */
    public synchronized void a(int resId) {
        String name = name(org.cocos2d.nodes.c.b(), resId);
        released.add(name);
        if (name.equals(longSound)) {
            longSound = null;
            longPlaying = false;
        }
        Log.i(TAG, "release " + name);
    }

    @Override
    public synchronized String toString() {
        return "preloaded=" + preloaded + " played=" + played.size() + " long=" + longSound
                + (longPlaying ? " playing" : " paused") + " released=" + released;
    }
}
