/*
 * Runs on a worker thread and drains the AudioOutput frame queue into its AudioTrack. Each round
 * waits on writeLock until dataReady is set, clears the flag, then writes queued frames in order.
 * While waitingForFrames or flushing is set, writing resumes only once at least five frames are
 * queued. The task returns when it finds stopped set before a write.
 */
package audio.decode;

import util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public final class PlaybackTask implements Runnable {
    public final AudioOutput output;

    public PlaybackTask(AudioOutput obj) {
        output = obj;
    }

    @Override
    public final void run() {
        AudioOutput playerObj = output;
        waitLoop:
        while(!playerObj.stopped) {
            if(!playerObj.stopped) {
                synchronized (playerObj.writeLock) {
                    // dataReady is checked again after every wake-up, so spurious wake-ups do not
                    // start a round; an interrupt is logged and waiting goes on.
                    while (!playerObj.dataReady) {
                        try {
                            playerObj.writeLock.wait();
                        } catch (InterruptedException e) {
                            LogUtil.logInfo("" + e.getMessage());
                        }
                    }
                }
                // Clearing the flag makes the next round wait for a fresh signal.
                playerObj.dataReady = false;
                // write queued frames until the queue is empty or more frames have to be buffered
                while (true) {
                    if (playerObj.frameQueue.peek() != null) {
                        // While waitingForFrames or flushing is set, fewer than five queued frames
                        // end this round. Five or more clear both flags and writing continues.
                        if ((playerObj.waitingForFrames && playerObj.frameQueue.size() < 5) == false) {
                            if ((playerObj.flushing && playerObj.frameQueue.size() < 5) == false) {
                                playerObj.flushing = false;
                                playerObj.waitingForFrames = false;
                                if (playerObj.stopped) {
                                    return;
                                }
                                // Writing a frame clears any pending pause.
                                if (playerObj.paused) {
                                    playerObj.paused = false;
                                }
                                AudioFrame audioFrameObject = (AudioFrame) playerObj.frameQueue.poll();
                                new StringBuilder("audioFrameObject.getBytes().length ").append(audioFrameObject.bytes.length);
                                byte[] bytes = audioFrameObject.bytes;
                                List<byte[]> pcmList = new ArrayList<>();

                                // large frames are written in chunks of 7056 bytes
                                if (bytes.length > 7056) {
                                    // Example: 15000 bytes give two 7056-byte chunks and an
                                    // 888-byte remainder; exactly 14112 bytes give two chunks and
                                    // an empty remainder array.
                                    int packNum = bytes.length / 7056;
                                    int byteLength = bytes.length;
                                    int offSet = 0;
                                    while (packNum > 0) {
                                        byte[] pcmByte = new byte[7056];
                                        System.arraycopy(bytes, offSet, pcmByte, 0, pcmByte.length);
                                        offSet += pcmByte.length;
                                        packNum--;
                                        pcmList.add(pcmByte);
                                    }
                                    byte[] pcmByte2 = new byte[byteLength - offSet];
                                    System.arraycopy(bytes, offSet, pcmByte2, 0, pcmByte2.length);
                                    pcmList.add(pcmByte2);

                                    for (int index = 0; index < pcmList.size(); index++) {
                                        byte[] pcmByteTemp = pcmList.get(index);
                                        new StringBuilder("pcmByte size is ").append(pcmByteTemp.length)
                                                .append(" pcmList size is ").append(index);
                                        playerObj.writePcm(pcmByteTemp);
                                    }
                                } else {
                                    playerObj.writePcm(bytes);
                                }
                                // Goes straight back to the queue for the next frame, without
                                // waiting.
                                continue;
                            }
                        }
                    }
                    // Leaves the write round and waits on writeLock for the next signal.
                    continue waitLoop;
                }
            } else {
                break;
            }
        }
    }
}
