/*
 * Plays the loaded voice from VoiceUtil through an effect on a background Player thread, which
 * feeds an AudioTrack a tenth of a second at a time and paces itself to real time. The player
 * field is one for all instances and is guarded by the class lock: playVoice halts the old thread,
 * waits for it, then starts a new one. Each chunk, the thread polls VoiceUtil.paused and
 * VoiceUtil.seekRequest and reports progress to callback. At the end it clears playing and reports
 * a stop or a completion, unless halt silenced it. Because Player is an inner class, those calls
 * go to the instance that started it.
 */
package com.valnevik.voicechanger.bridge;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays the voice that VoiceUtil loaded through an effect, on its own thread, into an AudioTrack.
 * One voice plays in the whole app: a new playVoice ends the one before without a callback.
 */
public class VoicePlayUtil {
    /**
     * A chunk is rate / 10 samples, e.g. 4410 at 44100 Hz, so onPlayingVoice fires about ten times
     * a second.
     */
    private static final int CHUNKS_PER_SECOND = 10;
    /**
     * Null when nothing plays or after halt; read and replaced only under the class lock.
     */
    private static Player player;

    /**
     * Volatile because the Player thread reads it while another thread may set it.
     */
    private volatile Callback callback;
    /**
     * Set by playVoice and cleared by the player thread at its end, or by stopVoice when no thread
     * is alive; halt leaves it as it is.
     */
    private volatile boolean playing;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void playVoice(int type) {
        // Local copy, so a release that nulls VoiceUtil.voice meanwhile does not affect this
        // start.
        short[] voice = VoiceUtil.voice;
        if (voice == null) {
            return;
        }
        // Must come first: it waits for the old thread to exit, so two tracks never play at once
        // and the old one makes no callbacks.
        halt();
        VoiceUtil.paused = false;
        VoiceUtil.seekRequest = -1;
        playing = true;
        synchronized (VoicePlayUtil.class) {
            // The whole effect is applied here on the caller's thread, while the lock is held,
            // before the thread starts.
            player = new Player(VoiceUtil.apply(voice, type, VoiceUtil.sampleRate), VoiceUtil.sampleRate);
            player.start();
        }
    }

    /**
     * Ends playback; onStopVoice follows once playing is cleared.
     */
    public void stopVoice() {
        Player current;
        synchronized (VoicePlayUtil.class) {
            current = player;
        }
        // A live thread ends its loop after the current chunk and then calls onStopVoice itself.
        if (current != null && current.isAlive()) {
            current.stopRequested = true;
        } else {
            // No thread running (never started, finished or halted): report the stop at once, on
            // the caller's thread.
            playing = false;
            Callback listener = callback;
            if (listener != null) {
                listener.onStopVoice();
            }
        }
    }

    /**
     * Ends whatever plays, without callbacks, and waits for it.
     */
    static void halt() {
        Player current;
        synchronized (VoicePlayUtil.class) {
            current = player;
            // Clearing under the lock keeps playVoice and stopVoice from acting on a thread that
            // is ending.
            player = null;
        }
        if (current != null) {
            current.silent = true;
            // A callback of the player itself may start the next voice: it ends on its own.
            if (current == Thread.currentThread()) {
                return;
            }
            try {
                // Returns once the track has been stopped and released.
                current.join();
            } catch (InterruptedException e) {
                // Keeps the interrupt flag; the silenced player may still be finishing.
                Thread.currentThread().interrupt();
            }
        }
    }

    private class Player extends Thread {
        private final short[] samples;
        private final int rate;
        volatile boolean stopRequested;
        volatile boolean silent;

        Player(short[] samples, int rate) {
            this.samples = samples;
            this.rate = rate;
        }

        @Override
        public void run() {
            // Two bytes per sample for 16-bit PCM.
            int chunk = rate / CHUNKS_PER_SECOND;
            int minBuffer = AudioTrack.getMinBufferSize(rate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            // The buffer holds at least one chunk, so a whole chunk fits in one write.
            AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, rate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, chunk * 2), AudioTrack.MODE_STREAM);
            track.play();
            notifyStart();
            // E.g. 88200 samples at 44100 Hz give 2000 ms; the long keeps samples * 1000 from
            // overflowing.
            int totalMs = (int) (samples.length * 1000L / rate);
            byte[] bytes = new byte[chunk * 2];
            int position = 0;
            long next = System.currentTimeMillis();
            while (!stopRequested && !silent && position < samples.length) {
                // While paused, poll every 20 ms and reset next, so resuming does not rush to
                // catch up on the pause.
                if (VoiceUtil.paused) {
                    if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                        track.pause();
                    }
                    sleepUntil(System.currentTimeMillis() + 20);
                    next = System.currentTimeMillis();
                    continue;
                }
                if (track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                    track.play();
                }
                // Read once and cleared, so each seek is acted on once: 0.5 with 88200 samples
                // moves to 44100, and 1.0 ends the loop.
                float seek = VoiceUtil.seekRequest;
                if (seek >= 0) {
                    VoiceUtil.seekRequest = -1;
                    position = Math.min(samples.length, (int) (seek * samples.length));
                }
                // The last chunk may be shorter than chunk.
                int count = Math.min(chunk, samples.length - position);
                for (int i = 0; i < count; i++) {
                    short sample = samples[position + i];
                    // Low byte first: sample 0x1234 becomes 0x34, 0x12.
                    bytes[2 * i] = (byte) sample;
                    bytes[2 * i + 1] = (byte) (sample >> 8);
                }
                track.write(bytes, 0, count * 2);
                position += count;
                Callback listener = callback;
                if (listener != null) {
                    // Time after this chunk, so the first call reports 100 ms.
                    listener.onPlayingVoice((int) (position * 1000L / rate), totalMs);
                }
                // The track takes data as fast as its buffer allows: keep to the voice's own pace.
                next += count * 1000L / rate;
                // next accumulates from the start, so sleep overruns do not add up.
                sleepUntil(next);
            }
            track.stop();
            track.release();
            // Halted: no flag change and no callback, since a new playVoice may already own
            // playing.
            if (silent) {
                return;
            }
            playing = false;
            Callback listener = callback;
            if (listener != null) {
                // A stop request wins over completion even if the last chunk was just written.
                if (stopRequested) {
                    listener.onStopVoice();
                } else {
                    listener.onComplete();
                }
            }
        }

        private void notifyStart() {
            Callback listener = callback;
            if (listener != null) {
                listener.onStartVoice();
            }
        }

        private void sleepUntil(long time) {
            long wait = time - System.currentTimeMillis();
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    // An interrupt is treated like halt: the loop ends with no callbacks.
                    silent = true;
                }
            }
        }
    }

    /**
     * Called on the player thread, except the onStopVoice that stopVoice makes directly.
     */
    public interface Callback {
        void onStartVoice();

        void onPlayingVoice(int time, int total);

        void onStopVoice();

        void onComplete();
    }
}
