// Stand-in for the HMS Audio Editor SDK's native media probe: reads the format of a WAV file from
// its header; other files report nothing.
package com.huawei.hms.audioeditor.sdk.engine.audio;

import com.huawei.hms.audioeditor.sdk.bean.AudioInfos;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class HmcAudioEncoder {
    private HmcAudioEncoder() {
    }

    public static AudioInfos getAudioInfo(String path) {
        AudioInfos infos = new AudioInfos();
        if (path == null) {
            return infos;
        }
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            byte[] header = new byte[12];
            if (file.read(header) != 12 || !"RIFF".equals(new String(header, 0, 4, "US-ASCII"))
                    || !"WAVE".equals(new String(header, 8, 4, "US-ASCII"))) {
                return infos;
            }
            byte[] chunk = new byte[8];
            while (file.read(chunk) == 8) {
                String id = new String(chunk, 0, 4, "US-ASCII");
                int size = ByteBuffer.wrap(chunk, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                if ("fmt ".equals(id)) {
                    byte[] fmt = new byte[size];
                    file.readFully(fmt);
                    ByteBuffer buffer = ByteBuffer.wrap(fmt).order(ByteOrder.LITTLE_ENDIAN);
                    infos.channels = buffer.getShort(2);
                    infos.sampleRate = buffer.getInt(4);
                    infos.bitDepth = buffer.getShort(14);
                } else if ("data".equals(id)) {
                    int frameBytes = infos.channels * infos.bitDepth / 8;
                    if (frameBytes > 0 && infos.sampleRate > 0) {
                        infos.duration = (long) size / frameBytes * 1000000L / infos.sampleRate;
                        infos.isValidAudio = true;
                    }
                    break;
                } else {
                    file.seek(file.getFilePointer() + size + (size & 1));
                }
            }
        } catch (IOException e) {
            return infos;
        }
        return infos;
    }
}
