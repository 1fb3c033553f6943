package tts;

/** Receives the decoded frames of one audio segment. */
public interface AudioDecoderListener {
    void onFrame(ChunkHeader chunkHeader);

    void onError(String taskId, String message);

    void onCompleted();
}
