/*
 * Runs on the player's taskExecutor until stopped. It waits on frameLock until FrameEnqueueTask
 * sets frameReady, clears the flag, then drains frameQueue. Each frame's bytes are cut into chunks
 * of at most 7056 bytes, and each chunk is submitted as a PcmWriteTask to the single-thread
 * writeExecutor, so audio order is kept while AudioTrack writes run on another thread. When the
 * queue is empty, it goes back to waiting.
 */
package app.audio2;

import app.log.LogUtils;
import java.util.ArrayList;
import java.util.List;
import util.StringUtils2;

public final class PlaybackLoop implements Runnable {
    public PlaybackLoop(AudioPlayer audioPlayer) {
        this.player = audioPlayer;
    }

    @Override
    public final void run() {
        AudioPlayer player = this.player;
        waitLoop:
        while (!player.stopped) {
            if (player.stopped) {
                break;
            }

            synchronized (player.frameLock) {
                // The loop guards against spurious wakeups. An interrupt is logged and waiting
                // resumes unless the player has stopped.
                while (!player.frameReady && !player.stopped) {
                    try {
                        player.frameLock.wait();
                    } catch (InterruptedException exception) {
                        LogUtils.logError("" + exception.getMessage());
                    }
                }
            }

            // Cleared after waking. A package enqueued while draining sets the flag again, so the
            // next wait returns at once.
            player.frameReady = false;

            // 队列中有数据时持续取出并写入，队列为空后重新等待
            while (player.frameQueue.peek() != null
                    && (!player.flushPending || player.frameQueue.size() >= 0)
                    && (!player.resetPending || player.frameQueue.size() >= 0)) {
                player.resetPending = false;
                player.flushPending = false;
                if (player.stopped) {
                    // Leaves both loops, so a stop during the drain ends the thread.
                    break waitLoop;
                }

                if (player.paused) {
                    // While paused, the head frame stays in the queue, and the loop keeps
                    // repeating until paused clears or the player stops.
                    continue;
                }

                AudioFrame audioFrameObject = player.frameQueue.poll();
                if (audioFrameObject == null) {
                    continue;
                }

                StringUtils2.builder("audioFrameObject.getmBytes().length ").append(audioFrameObject.getData().length);
                byte[] pcmByte = (byte[]) audioFrameObject.getData().clone();
                int validValue = 7056; // 缓冲区大小
                List<byte[]> pcmList = new ArrayList<>();
                // Example: 16000 bytes give two full chunks of 7056 (14112 bytes) plus a remainder
                // of 1888. An exact multiple such as 14112 ends with an empty remainder chunk.
                // Frames of 7056 bytes or fewer are written whole.
                if (pcmByte.length > validValue) {
                    int temp = pcmByte.length / validValue;
                    int length = pcmByte.length;
                    int pos = 0;

                    while (temp > 0) {
                        byte[] chunk = new byte[validValue];
                        System.arraycopy(pcmByte, pos, chunk, 0, validValue);
                        pos += validValue;
                        temp--;
                        pcmList.add(chunk.clone());
                    }

                    int restLength = length - pos;
                    byte[] rest = new byte[restLength];
                    System.arraycopy(pcmByte, pos, rest, 0, restLength);
                    pcmList.add(rest.clone());

                    for (int j = 0; j < pcmList.size(); ++j) {
                        byte[] pcmChunk = (byte[]) pcmList.get(j).clone();
                        StringUtils2.builder("pcmByte size is ").append(pcmChunk.length).append(" pcmList size is ").append(j);
                        player.writeExecutor.execute(new PcmWriteTask(player, pcmChunk));
                    }
                } else {
                    player.writeExecutor.execute(new PcmWriteTask(player, pcmByte));
                }
            }
        }
    }

    public final AudioPlayer player;
}
