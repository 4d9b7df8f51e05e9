/*
 * Writes a 440 Hz test tone as a 16-bit mono WAV file through AudioRecorder.wavHeader and reads
 * the samples of such files back.
 */
package com.valnevik.voicechanger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import unnamed.AudioRecorder;

/**
 * Test sound: a tone written as 16-bit mono WAV, and WAV files read back.
 */
final class Audio {
    private Audio() {
    }

    static short[] tone(int rate, int millis) {
        // E.g. 44100 Hz for 500 ms gives 22050 samples.
        short[] samples = new short[rate * millis / 1000];
        for (int i = 0; i < samples.length; i++) {
            // Amplitude 8000, well inside the 16-bit range, so effects can add to it without
            // clamping at once.
            samples[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate));
        }
        return samples;
    }

    static File wav(File file, short[] samples, int rate) throws IOException {
        file.getParentFile().mkdirs();
        // 44 header bytes, then 2 bytes per sample.
        ByteBuffer bytes = ByteBuffer.allocate(44 + samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        bytes.put(AudioRecorder.wavHeader(rate, samples.length * 2));
        for (short sample : samples) {
            bytes.putShort(sample);
        }
        Files.write(file.toPath(), bytes.array());
        return file;
    }

    static short[] samples(File file) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            // Everything after the first 44 bytes is read, the length of the header wavHeader
            // writes.
            byte[] data = new byte[(int) in.length() - 44];
            in.seek(44);
            in.readFully(data);
            short[] samples = new short[data.length / 2];
            ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
            return samples;
        }
    }
}
