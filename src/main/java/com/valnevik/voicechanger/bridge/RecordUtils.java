package com.valnevik.voicechanger.bridge;

/**
 * Holds the one callback that hears how rendering to a file goes, for the whole app. The screen
 * that starts a render sets its callback just after, so an end that came before any new callback
 * is kept and told to the next one that is set.
 */
public class RecordUtils {
    private static CallBack callBack;
    /** The callback has heard the end of a render: the next render belongs to a new one. */
    private static boolean endHeard;
    private static boolean endUnheard;

    public void setCallBack(CallBack callBack) {
        synchronized (RecordUtils.class) {
            RecordUtils.callBack = callBack;
            endHeard = false;
            if (endUnheard && callBack != null) {
                endUnheard = false;
                ended();
            }
        }
    }

    static synchronized CallBack begin() {
        if (endHeard) {
            callBack = null;
        }
        endUnheard = false;
        return callBack;
    }

    static synchronized CallBack current() {
        return callBack;
    }

    static synchronized void ended() {
        if (callBack == null) {
            endUnheard = true;
        } else {
            endHeard = true;
            callBack.onRecordComple();
        }
    }

    public interface CallBack {
        void onStartRecord();

        void onRecording(float value);

        void onRecordComple();
    }
}
