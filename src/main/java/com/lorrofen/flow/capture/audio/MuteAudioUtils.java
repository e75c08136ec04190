package com.lorrofen.flow.capture.audio;

import com.lorrofen.flow.common.PathConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * 静音音轨：the silent track that video exports mix in, 3 seconds of 16-bit mono PCM silence in a
 * WAV file under the media cache. Callers create it only when the file is missing.
 */
public class MuteAudioUtils {
    private static final int SAMPLE_RATE = 44100;
    private static final int DURATION_MS = 3000;

    public static String getMuteAudioPath() {
        return PathConfig.mediaCachePath + "mute_audio.wav";
    }

    public static void createMuteAudio() {
        File file = new File(getMuteAudioPath());
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        int dataSize = SAMPLE_RATE * DURATION_MS / 1000 * 2;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize)
                .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(new byte[dataSize]);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
