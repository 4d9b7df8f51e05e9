/*
 * Turns an audio file into 16-bit mono samples and a rate, applies one of five effects to samples,
 * and writes the result as a WAV file. WAV data is parsed chunk by chunk here, and other data is
 * decoded frame by frame with the JLayer decoder. init keeps the decoded voice in static fields
 * that VoicePlayUtil reads when it plays; paused and seekRequest are read by the player thread on
 * each chunk. record decodes its own input and does not touch the loaded voice. createListEffect
 * fills the list that getsItemEffects returns.
 */
package com.valnevik.voicechanger.bridge;

import android.util.Log;

import com.valnevik.voicechanger.R;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.SampleBuffer;

import unnamed.AudioRecorder;
import unnamed.ColorItem;

/**
 * The voice engine: decodes a file into 16-bit mono samples, applies the effects to them, and
 * renders a voice through an effect into a WAV file. WAV data (a RIFF header) is read as it is,
 * anything else is decoded as MP3.
 */
public class VoiceUtil {
    private static final String TAG = "VoiceUtil";
    /**
     * Effect ids: they index NAMES and are the cases of apply.
     */
    private static final int NORMAL = 0;
    private static final int CHIPMUNK = 1;
    private static final int MONSTER = 2;
    private static final int ROBOT = 3;
    private static final int ECHO = 4;
    private static final String[] NAMES = {"Normal", "Chipmunk", "Monster", "Robot", "Echo"};

    /**
     * getsItemEffects returns this list itself, not a copy.
     */
    private static final ArrayList<ColorItem> effects = new ArrayList<>();

    /**
     * Set together with sampleRate by init; sampleRate stays 44100 until a file is loaded.
     */
    static volatile short[] voice;
    static volatile int sampleRate = 44100;
    static volatile boolean paused;
    /** A fraction of the voice to move playback to, or -1. */
    static volatile float seekRequest = -1;

    /**
     * Loads the file for playback; on failure nothing is loaded.
     */
    public static void init(String path) {
        try {
            Voice decoded = decode(path);
            // On success both fields are replaced, the rate before the samples.
            sampleRate = decoded.rate;
            voice = decoded.samples;
        } catch (IOException e) {
            Log.e(TAG, "init: " + e.getMessage());
            // After a failure playVoice returns without playing.
            voice = null;
        }
    }

    public static void createListEffect() {
        // Cleared first, so repeated calls still give one item for each id 0 to 4.
        effects.clear();
        for (int type = NORMAL; type <= ECHO; type++) {
            effects.add(new ColorItem(getEffectName(type), type, getEffectDrawable(type)));
        }
    }

    public static ArrayList<ColorItem> getsItemEffects() {
        return effects;
    }

    public static String getEffectName(int type) {
        // An id outside 0..4, e.g. 7, gets the name Normal, and apply leaves such a voice
        // unchanged.
        return type >= 0 && type < NAMES.length ? NAMES[type] : NAMES[NORMAL];
    }

    /**
     * -1 for an effect without an image of its own.
     */
    public static int getEffectDrawable(int type) {
        return type == NORMAL ? R.drawable.cm : -1;
    }

    public static void pause(boolean pause) {
        paused = pause;
    }

    public static void seekToPercent(float percent) {
        // Clamped to 0..1: 1.3 becomes 1.0 and -0.2 becomes 0; the player acts on it at its next
        // chunk.
        seekRequest = Math.max(0f, Math.min(1f, percent));
    }

    public static void release() {
        // Waits for the player thread to end, with no stop callback, before the samples are
        // dropped.
        VoicePlayUtil.halt();
        voice = null;
    }

    /**
     * Renders the input through the effect into a WAV file at the output path, telling
     * RecordUtils' callback how far it has got.
     */
    public static void record(String inputPath, String outputPath, int type) {
        // begin drops a callback that already heard an end, so only a callback set for this render
        // hears it.
        RecordUtils.CallBack callBack = RecordUtils.begin();
        if (callBack != null) {
            callBack.onStartRecord();
        }
        try {
            Voice decoded = decode(inputPath);
            // The effect can change the length, and the header below uses the new length.
            short[] samples = apply(decoded.samples, type, decoded.rate);
            try (OutputStream out = new BufferedOutputStream(new FileOutputStream(outputPath))) {
                out.write(AudioRecorder.wavHeader(decoded.rate, samples.length * 2));
                // One second of samples per write: 100000 samples at 44100 Hz go out as 44100,
                // 44100 and 11800, reporting 0.441, 0.882 and 1.0.
                ByteBuffer bytes = ByteBuffer.allocate(decoded.rate * 2).order(ByteOrder.LITTLE_ENDIAN);
                for (int done = 0; done < samples.length; ) {
                    int count = Math.min(decoded.rate, samples.length - done);
                    bytes.clear();
                    // The short view takes the buffer's little-endian order and starts at 0 after
                    // clear.
                    bytes.asShortBuffer().put(samples, done, count);
                    out.write(bytes.array(), 0, count * 2);
                    done += count;
                    // Read again for each write, so a callback set during the render still gets
                    // progress.
                    callBack = RecordUtils.current();
                    if (callBack != null) {
                        callBack.onRecording((float) done / samples.length);
                    }
                }
            }
            // Reported only after the file is closed; on an IOException only a log line follows
            // and no end is reported.
            RecordUtils.ended();
        } catch (IOException e) {
            Log.e(TAG, "record: " + e.getMessage());
        }
    }

    static short[] apply(short[] in, int type, int rate) {
        switch (type) {
            case CHIPMUNK:
                // Step 1.5 turns 44100 samples into 29400; step 0.75 turns them into 58800.
                return resample(in, 1.5);
            case MONSTER:
                return resample(in, 0.75);
            case ROBOT: {
                // Ring modulation with a 50 Hz sine.
                short[] out = new short[in.length];
                for (int i = 0; i < in.length; i++) {
                    // A 50 Hz sine repeats every 882 samples at 44100 Hz; since it never exceeds
                    // 1, no clamping is needed.
                    out[i] = (short) (in[i] * Math.sin(2 * Math.PI * 50 * i / rate));
                }
                return out;
            }
            case ECHO: {
                // The voice once more, 250 ms later at half level.
                int delay = rate / 4;
                // The output is longer by the delay, so the echo's tail is kept.
                short[] out = new short[in.length + delay];
                for (int i = 0; i < out.length; i++) {
                    // E.g. 30000 plus 10000 / 2 gives 35000, clamped to 32767.
                    int sample = (i < in.length ? in[i] : 0) + (i >= delay ? in[i - delay] / 2 : 0);
                    out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sample));
                }
                return out;
            }
            default:
                return in;
        }
    }

    /**
     * Reads the voice at step samples a sample: 1.5 is higher and shorter, 0.75 lower and longer.
     */
    private static short[] resample(short[] in, double step) {
        // Truncated: 10 samples give 6 at step 1.5 and 13 at step 0.75; an empty input gives an
        // empty output.
        short[] out = new short[(int) (in.length / step)];
        for (int i = 0; i < out.length; i++) {
            double position = i * step;
            int index = (int) position;
            double fraction = position - index;
            // Clamped so the last position reads no further than the last sample.
            int next = Math.min(index + 1, in.length - 1);
            // Linear interpolation: position 1.5 between 100 and 200 gives 150.
            out[i] = (short) Math.round(in[index] * (1 - fraction) + in[next] * fraction);
        }
        return out;
    }

    private static Voice decode(String path) throws IOException {
        File file = new File(path);
        // The whole file is read into memory at once.
        byte[] data = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(data);
        }
        // Twelve bytes are needed for RIFF, its size field and WAVE.
        if (data.length >= 12 && new String(data, 0, 4).equals("RIFF") && new String(data, 8, 4).equals("WAVE")) {
            return readWav(data);
        }
        return readMp3(data);
    }

    /**
     * 16-bit PCM only; channels are mixed into one. A data size that was never written (a
     * recording cut short) counts as the rest of the file.
     */
    private static Voice readWav(byte[] data) throws IOException {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int channels = 1;
        int rate = 44100;
        int bits = 16;
        // Chunks follow the 12-byte RIFF header, each an id and a size in 8 bytes.
        int offset = 12;
        while (offset + 8 <= data.length) {
            String id = new String(data, offset, 4);
            int size = buffer.getInt(offset + 4);
            int start = offset + 8;
            if (id.equals("fmt ")) {
                // In the fmt chunk, channels is at +2, the rate at +4 and the bits per sample at
                // +14.
                channels = buffer.getShort(start + 2);
                rate = buffer.getInt(start + 4);
                bits = buffer.getShort(start + 14);
            } else if (id.equals("data")) {
                // Without a fmt chunk before data, the defaults of mono, 44100 Hz and 16 bits
                // apply.
                if (bits != 16) {
                    throw new IOException("Only 16-bit WAV data is read");
                }
                int end = size <= 0 || start + size > data.length ? data.length : start + size;
                short[] samples = new short[(end - start) / 2 / channels];
                for (int i = 0; i < samples.length; i++) {
                    int sum = 0;
                    for (int c = 0; c < channels; c++) {
                        sum += buffer.getShort(start + 2 * (i * channels + c));
                    }
                    // Channels are averaged: left 1000 and right -200 give 400.
                    samples[i] = (short) (sum / channels);
                }
                return new Voice(samples, rate);
            }
            // Chunks are padded to an even size: a 7-byte chunk is followed at start + 8.
            offset = start + size + (size & 1);
        }
        throw new IOException("WAV file without data");
    }

    private static Voice readMp3(byte[] data) throws IOException {
        Bitstream bitstream = new Bitstream(new ByteArrayInputStream(data));
        Decoder decoder = new Decoder();
        short[] samples = new short[0];
        int count = 0;
        int rate = 44100;
        try {
            Header header;
            while ((header = bitstream.readFrame()) != null) {
                SampleBuffer frame = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                // The rate of the last frame decoded is the one returned.
                rate = frame.getSampleFrequency();
                int channels = frame.getChannelCount();
                short[] buffer = frame.getBuffer();
                // The buffer interleaves channels, so a stereo buffer of 2304 shorts holds 1152
                // frames.
                int frames = frame.getBufferLength() / channels;
                if (count + frames > samples.length) {
                    // Grows to double the size or to what is needed, whichever is larger.
                    samples = Arrays.copyOf(samples, Math.max(2 * samples.length, count + frames));
                }
                for (int i = 0; i < frames; i++) {
                    int sum = 0;
                    for (int c = 0; c < channels; c++) {
                        sum += buffer[i * channels + c];
                    }
                    samples[count++] = (short) (sum / channels);
                }
                // Each frame must be closed before the next readFrame.
                bitstream.closeFrame();
            }
        } catch (JavaLayerException e) {
            // Wrapped so callers handle one exception type.
            throw new IOException(e);
        }
        // Trimmed to count; no frames at all give an empty voice at 44100 Hz.
        return new Voice(Arrays.copyOf(samples, count), rate);
    }

    private static class Voice {
        final short[] samples;
        final int rate;

        Voice(short[] samples, int rate) {
            this.samples = samples;
            this.rate = rate;
        }
    }
}
