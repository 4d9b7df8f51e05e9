// Stand-in for the native audio engine's Java entry (org.fmod.FMOD), which no registry serves.
// It only keeps whether init was called; the voice engine itself is written in Java in
// com.valnevik.voicechanger.bridge.
package org.fmod;

import android.content.Context;

public class FMOD {
    private static boolean initialised;

    public static void init(Context context) {
        initialised = true;
    }

    public static void close() {
        initialised = false;
    }

    public static boolean checkInit() {
        return initialised;
    }
}
