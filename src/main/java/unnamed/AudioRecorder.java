/*
 * Records the microphone through AudioRecord on a background thread into a RandomAccessFile. start
 * writes a header with a data size of 0, and stop writes it again with the number of bytes the
 * thread wrote. stop expects start to have run, since it writes to the file that start opened. The
 * static wavHeader also serves VoiceUtil.record and the test helpers.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Records the microphone, 16-bit mono at 44.1 kHz, into a WAV file. When the microphone can't be
 * opened or doesn't start recording, message 22 goes to the handler.
 */
public class AudioRecorder {
    private static final String TAG = "AudioRecorder";
    private static final int SAMPLE_RATE = 44100;

    private final File file;
    private Handler handler;
    private RandomAccessFile output;
    private AudioRecord audioRecord;
    private Thread thread;
    /**
     * Volatile: stop clears it on its own thread, and the recording thread clears it when a write
     * fails.
     */
    private volatile boolean running;
    /**
     * Written by the recording thread; stop reads it after join, which makes those writes visible.
     */
    private int dataBytes;

    public AudioRecorder(File file) {
        this.file = file;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Throws IOException when the file can't be written.
     */
    public void start() throws IOException {
        output = new RandomAccessFile(file, "rw");
        // Truncated first, so a longer earlier recording leaves no trailing bytes.
        output.setLength(0);
        // Until stop rewrites it, the size is 0, which VoiceUtil's WAV reader takes as the rest of
        // the file.
        output.write(wavHeader(SAMPLE_RATE, 0));
        dataBytes = 0;

        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // A size of 0 or less is an error code: audioRecord stays null and noMicrophone follows.
        if (bufferSize > 0) {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
        }
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            // Returns without throwing; running stays false and thread stays null, so stop just
            // writes a header with a size of 0.
            noMicrophone();
            return;
        }
        audioRecord.startRecording();
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            noMicrophone();
            return;
        }
        running = true;
        // One buffer, reused by every read on the thread.
        final byte[] buffer = new byte[bufferSize];
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    // Error codes and empty reads are skipped until running is cleared.
                    if (read <= 0) {
                        continue;
                    }
                    try {
                        output.write(buffer, 0, read);
                        dataBytes += read;
                    } catch (IOException e) {
                        Log.e(TAG, "write: " + e.getMessage());
                        // Ends the loop; stop still writes the sizes of what was written.
                        running = false;
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Ends the recording and writes the final sizes into the WAV header.
     */
    public void stop() {
        // Cleared before join, so the loop ends after its current read.
        running = false;
        try {
            if (thread != null) {
                thread.join();
            }
            if (audioRecord != null) {
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop();
                }
                audioRecord.release();
            }
            output.seek(0);
            // E.g. 10 s at 44100 Hz is 882000 bytes, giving a RIFF size of 882036.
            output.write(wavHeader(SAMPLE_RATE, dataBytes));
            output.close();
        } catch (IOException | InterruptedException e) {
            Log.e(TAG, "stop: " + e.getMessage());
        }
    }

    private void noMicrophone() {
        if (audioRecord != null) {
            // Nulled so stop skips stopping and releasing it.
            audioRecord.release();
            audioRecord = null;
        }
        if (handler != null) {
            handler.sendEmptyMessage(22);
        }
    }

    /**
     * The 44-byte header of a 16-bit mono PCM WAV file with dataBytes of samples.
     */
    public static byte[] wavHeader(int sampleRate, int dataBytes) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own field: 36 header bytes plus the data.
        header.put("RIFF".getBytes()).putInt(36 + dataBytes).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1);
        // Byte rate is rate * 2 (88200 at 44100 Hz) with a block align of 2, as 16-bit mono needs.
        header.putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt(dataBytes);
        return header.array();
    }
}
