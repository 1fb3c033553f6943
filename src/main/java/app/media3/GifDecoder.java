/*
 * Decodes GIF data into a list of full-canvas frames and reports progress to a FrameListener.
 * prepare reads the signature, screen size and global colour table. decode then loops over block
 * introducers: a graphic control extension sets disposal, transparency and delay for the next
 * image, and each image descriptor is LZW-decoded into colour indices. Each image is drawn over
 * what the previous frame leaves after its disposal, then stored and reported. State carried to
 * the next image lives in the last* fields, previousBitmap and previousBackgroundColor.
 */
package app.media3;

import android.graphics.Bitmap;

import app.frames.DecodedFrame;
import app.frames.FrameDecoder;
import app.frames.FrameListener;
import app.log.LogUtils;
import util.StringUtils2;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Streams a GIF file and composites each image onto a full-canvas ARGB_4444 bitmap, which is
 * collected in frames. Call prepare before decode. The stream is closed when decoding
 * ends, so an instance reads its file once.
 */
public final class GifDecoder implements FrameDecoder {
    /**
     * After decode, status is -1 on success and STATUS_FORMAT_ERROR on any failure;
     * STATUS_OPEN_ERROR marks a file that could not be opened.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_FORMAT_ERROR = 1;
    public static final int STATUS_OPEN_ERROR = 2;

    /**
     * GIF LZW codes are at most 12 bits wide, so 4096 entries cover every code; pixelStack is one
     * longer.
     */
    public static final int MAX_STACK_SIZE = 4096;
    /**
     * A data sub-block's length byte is at most 255, so 256 bytes hold any sub-block.
     */
    public static final int MAX_BLOCK_SIZE = 256;

    public FileInputStream input;
    public int status;

    public int width;
    public int height;

    public boolean hasGlobalColorTable;

    /**
     * Tables from readColorTable always have 256 entries, so any byte index read from indexBuffer
     * stays in bounds.
     */
    public int[] globalColorTable;
    public int[] activeColorTable;

    public int globalColorTableSize;
    public int backgroundIndex;
    public int backgroundColor;

    public int previousBackgroundColor;
    /**
     * Colour indices of the current image, stored row by row with frameWidth entries per row. The
     * buffer is reused and grown only when a larger image arrives.
     */
    public byte[] indexBuffer;

    public short[] prefixTable;
    public byte[] suffixTable;
    public byte[] pixelStack;
    public final byte[] blockBuffer = new byte[MAX_BLOCK_SIZE];
    /**
     * Length byte of the last sub-block read: 0 is a block terminator and -1 means the stream
     * ended.
     */
    public int blockSize = 0;

    public int frameX;
    public int frameY;
    public int frameWidth;
    public int frameHeight;

    public boolean interlaced;
    /**
     * Set by a graphic control extension for the upcoming image and copied into lastDisposalMethod
     * once that image is done, so it decides how the next image's canvas starts.
     */
    public int disposalMethod = 0;
    public int lastDisposalMethod = 0;
    public boolean hasTransparency = false;
    /**
     * Delay in milliseconds: the extension's hundredths of a second times 10.
     */
    public int frameDelay = 0;
    public int transparentIndex;

    /**
     * Rectangle of the previous image, cleared when its disposal method is 2.
     */
    public int lastFrameX;
    public int lastFrameY;
    public int lastFrameWidth;
    public int lastFrameHeight;

    public Bitmap currentBitmap;
    public Bitmap previousBitmap;

    public FrameListener listener;

    public final ArrayList<DecodedFrame> frames = new ArrayList<>();

    /**
     * Counts decoded images; the disposal-3 step uses it to find the stored frame before the
     * previous one.
     */
    public int frameCount;

    public boolean stopped = false;

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    /**
     * Callbacks are skipped once stop was called or release cleared the listener.
     */
    public final void notifyListener(boolean success, int index, DecodedFrame frame) {
        if (listener != null) {
            if (!stopped) {
                listener.onFrameDecoded(success, frame);
            }
        }
    }

    /**
     * Reads a length byte and then loops, since a single read may return fewer bytes than asked.
     * Returns the bytes actually read and flags a format error on a short block; at end of stream
     * blockSize is -1 and 0 is returned.
     */
    public final int readBlock() {
        blockSize = readByte();
        int count = 0;
        if (blockSize > 0) {
            int i = 0;
            try {
                while (i < blockSize) {
                    count = input.read(blockBuffer, i, blockSize - i);
                    if (count == -1) {
                        break;
                    }
                    i += count;
                }
            } catch (Exception ex) {
                LogUtils.logInfo(ex.getMessage());
            }
            count = i;
            if (count < blockSize) {
                status = STATUS_FORMAT_ERROR;
            }
        }
        return count;
    }

    /**
     * Stops at a zero-length terminator, at end of stream (blockSize -1) or after an error.
     */
    public final void skipBlocks() {
        do {
            readBlock();
        } while (blockSize > 0 && !hasError());
    }

    /**
     * Reads ncolors RGB triples with a single read call, so a short read yields null and a format
     * error. Each triple becomes an opaque ARGB value: bytes 0x10, 0x20, 0x30 give 0xFF102030.
     * Entries past ncolors stay 0.
     */
    public final int[] readColorTable(int ncolors) {
        int nbytes = 3 * ncolors;
        int[] tab = null;
        byte[] c = new byte[nbytes];
        int n = 0;
        try {
            n = input.read(c);
        } catch (Exception ex) {
            LogUtils.logInfo(ex.getMessage());
        }
        if (n < nbytes) {
            status = STATUS_FORMAT_ERROR;
        } else {
            tab = new int[256];
            int i = 0;
            int j = 0;
            while (i < ncolors) {
                int r = c[j++] & 0xff;
                int g = c[j++] & 0xff;
                int b = c[j++] & 0xff;
                tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return tab;
    }

    public final boolean hasError() {
        return status != STATUS_OK;
    }

    /**
     * Returns -1 at end of stream without setting an error; callers catch it through range checks
     * or the default branch of decode. An IOException sets a format error and yields 0.
     */
    public final int readByte() {
        int result = 0;
        try {
            result = input.read();
        } catch (Exception e) {
            status = STATUS_FORMAT_ERROR;
        }
        return result;
    }

    public final int readShort() {
        // Little-endian, low byte first because Java evaluates operands left to right: bytes 0x40
        // then 0x01 give 320. Two end-of-stream reads give -1.
        return readByte() | (readByte() << 8);
    }

    @Override
    public final void stop() {
        stopped = true;
    }

    /**
     * A missing file leaves input null. prepare then returns early, and decode reports
     * STATUS_OPEN_ERROR.
     */
    public GifDecoder(String fileName, FrameListener listener) {
        try {
            input = new FileInputStream(fileName);
        } catch (FileNotFoundException e) {
            LogUtils.logInfo(StringUtils2.newBuilder("The gif file is not found. ").append(e.getMessage()).toString());
        }

        this.listener = listener;
    }

    @Override
    public final void prepare() {
        stopped = false;
        status = STATUS_OK;
        frameCount = 0;
        globalColorTable = null;
        if (input == null) {
            return;
        }
        StringBuilder id = new StringBuilder();
        // Six-byte signature and version; only the first three characters are checked, without
        // regard to case.
        for (int i = 0; i < 6; i++) {
            id.append((char) readByte());
        }
        LogUtils.logDebug("header: " + id);
        if (!id.toString().toUpperCase(Locale.ENGLISH).startsWith("GIF")) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        width = readShort();
        height = readShort();
        // Rejects empty sizes, the -1 that readShort returns at end of stream, and areas that
        // overflow int.
        if (width <= 0 || height <= 0 || (long) width * height > Integer.MAX_VALUE) {
            status = STATUS_FORMAT_ERROR;
            return;
        }

        int packed = readByte();
        hasGlobalColorTable = (packed & 0x80) != 0;

        // Table size is 2^(N+1) from the low three bits: 0 gives 2 colours and 7 gives 256.
        globalColorTableSize = 2 << (packed & 7);

        backgroundIndex = readByte();
        // pixel aspect ratio, unused
        readByte();

        if (hasGlobalColorTable) {
            if (!hasError()) {
                globalColorTable = readColorTable(globalColorTableSize);
                // backgroundColor is only set from an index inside the table; otherwise it keeps
                // its earlier value.
                if (globalColorTable != null && backgroundIndex >= 0
                        && backgroundIndex < globalColorTable.length) {
                    backgroundColor = globalColorTable[backgroundIndex];
                }
            }
        }
    }

    @Override
    public final ArrayList<DecodedFrame> decode() {
        // Without a stream, the listener gets one failure callback and the current list comes
        // back.
        if (input == null) {
            status = STATUS_OPEN_ERROR;
            notifyListener(false, -1, null);
            return frames;
        }
        if (!hasError()) {
            boolean done = false;
            // A stream that ends without a trailer falls into the default branch, since readByte
            // returns -1, and the loop stops with an error.
            while (!done && !hasError() && !stopped) {
                int code = readByte();
                switch (code) {
                    case 0x2C:
                        // image descriptor
                        frameX = readShort();
                        frameY = readShort();

                        frameWidth = readShort();
                        frameHeight = readShort();

                        int packed = readByte();
                        boolean useLocalColorTable = (packed & 0x80) != 0;

                        interlaced = (packed & 0x40) != 0;

                        // Negative values include -1 from readShort at end of stream; the area
                        // check keeps the pixel count within int.
                        if (frameX < 0 || frameY < 0 || frameWidth < 0 || frameHeight < 0
                                || (long) frameWidth * frameHeight > Integer.MAX_VALUE) {
                            status = STATUS_FORMAT_ERROR;
                            break;
                        }
                        int pixels = frameWidth * frameHeight;

                        int lctSize = 2 << (packed & 7);
                        if (useLocalColorTable) {
                            activeColorTable = readColorTable(lctSize);
                        } else {
                            activeColorTable = globalColorTable;
                            // With the global table, a background index equal to transparentIndex
                            // makes the background transparent.
                            if (backgroundIndex == transparentIndex) {
                                backgroundColor = 0;
                            }
                        }
                        // No table is left when the file has no global table and the image has no
                        // local one.
                        if (activeColorTable == null) {
                            status = STATUS_FORMAT_ERROR;
                        } else if (hasTransparency
                                && (transparentIndex < 0 || transparentIndex >= activeColorTable.length)) {
                            status = STATUS_FORMAT_ERROR;
                        }
                        if (hasError()) {
                            break;
                        }
                        int save = 0;
                        // The transparent entry is blanked to 0 so the copy loop skips those
                        // pixels; it is restored after the frame is stored.
                        if (hasTransparency) {
                            save = activeColorTable[transparentIndex];
                            activeColorTable[transparentIndex] = 0;
                        }

                        // Buffers are allocated on first use and kept for later images.
                        if ((indexBuffer == null) || (indexBuffer.length < pixels)) {
                            indexBuffer = new byte[pixels];
                        }
                        if (prefixTable == null) {
                            prefixTable = new short[MAX_STACK_SIZE];
                        }
                        if (suffixTable == null) {
                            suffixTable = new byte[MAX_STACK_SIZE];
                        }
                        if (pixelStack == null) {
                            pixelStack = new byte[MAX_STACK_SIZE + 1];
                        }

                        // LZW decoding of the image data into colour indices
                        int dataSize = readByte();
                        // A dataSize of at most 11 keeps the first free code below 4096. For
                        // dataSize 8: the clear code is 256, the end code 257, the first free slot
                        // 258, and codes start 9 bits wide.
                        if (dataSize < 0 || dataSize > 11) {
                            status = STATUS_FORMAT_ERROR;
                            break;
                        }
                        int clearCode = 1 << dataSize;
                        int endOfInformation = clearCode + 1;
                        int available = clearCode + 2;
                        int oldCode = -1;
                        int codeSize = dataSize + 1;
                        int codeMask = (1 << codeSize) - 1;
                        // Roots: each code below clearCode stands for its own index.
                        for (int i = 0; i < clearCode; i++) {
                            prefixTable[i] = 0;
                            suffixTable[i] = (byte) i;
                        }

                        // datum accumulates input bits and bits counts them. count is the number
                        // of bytes left in the current sub-block, read from position bi, and top
                        // is the depth of pixelStack.
                        int datum = 0;
                        int bits = 0;
                        int count = 0;
                        int bi = 0;
                        int top = 0;
                        int firstCode = 0;
                        int xyPos = 0;
                        int i;
                        // Each pass either emits one pixel popped from pixelStack or, when the
                        // stack is empty, pulls a byte or decodes a code; the continue statements
                        // skip the emit.
                        for (i = 0; i < pixels; ) {
                            if (top == 0) {
                                if (bits < codeSize) {
                                    if (count == 0) {
                                        count = readBlock();
                                        if (count <= 0) {
                                            // When the data runs out, the remaining pixels are
                                            // filled with 0 below.
                                            break;
                                        }
                                        bi = 0;
                                    }
                                    // Codes are packed least significant bit first, so each new
                                    // byte goes above the bits already held.
                                    datum += (blockBuffer[bi] & 0xff) << bits;
                                    bits += 8;
                                    bi++;
                                    count--;
                                    continue;
                                }

                                code = datum & codeMask;
                                datum >>= codeSize;
                                bits -= codeSize;
                                // A code beyond the next free slot, or the end code, ends decoding
                                // for this image.
                                if ((code > available) || (code == endOfInformation)) {
                                    break;
                                }
                                if (code == clearCode) {
                                    codeSize = dataSize + 1;
                                    codeMask = (1 << codeSize) - 1;
                                    available = clearCode + 2;
                                    oldCode = -1;
                                    continue;
                                }

                                // The first code after a clear is a root: its symbol is emitted
                                // and no table entry is added.
                                if (oldCode == -1) {
                                    pixelStack[top] = suffixTable[code];
                                    top++;
                                    oldCode = code;
                                    firstCode = code;
                                    continue;
                                }
                                int inCode = code;
                                // A code equal to the next free slot is the previous string plus
                                // its own first symbol, so that symbol is pushed and the previous
                                // code is decoded.
                                if (code == available) {
                                    pixelStack[top] = (byte) firstCode;
                                    top++;
                                    code = oldCode;
                                }
                                // Walks the prefix chain, pushing suffixes last to first; popping
                                // the stack puts them back in order.
                                while (code > clearCode) {
                                    pixelStack[top] = suffixTable[code];
                                    code = prefixTable[code];
                                    top++;
                                }
                                firstCode = suffixTable[code] & 0xff;
                                // A full table ends decoding, leaving the rest of the image at
                                // index 0.
                                if (available >= MAX_STACK_SIZE) {
                                    break;
                                }
                                pixelStack[top] = (byte) firstCode;
                                top++;
                                // The new entry is the previous string extended by the first
                                // symbol of the current one.
                                prefixTable[available] = (short) oldCode;
                                suffixTable[available] = (byte) firstCode;
                                available++;
                                // Widens codes when the next free slot reaches a power of two:
                                // with codeMask 511 and available 512, codeSize goes to 10 and
                                // codeMask to 1023.
                                if (((available & codeMask) == 0)
                                        && (available < MAX_STACK_SIZE)) {
                                    codeSize++;
                                    codeMask += available;
                                }
                                oldCode = inCode;
                            }
                            top--;
                            indexBuffer[xyPos] = pixelStack[top];
                            xyPos++;
                            i++;
                        }
                        for (i = xyPos; i < pixels; i++) {
                            indexBuffer[i] = 0;
                        }
                        // Consumes any leftover sub-blocks and the terminator, so the next read
                        // lands on a block introducer.
                        skipBlocks();
                        if (hasError()) {
                            break;
                        }

                        currentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                        // dest starts all zero (transparent). It stays so when the previous image
                        // had no graphic control extension, since lastDisposalMethod is then 0.
                        int[] dest = new int[width * height];
                        // apply the previous frame's disposal method
                        if (lastDisposalMethod > 0) {
                            // Disposal 3 starts from the frame stored before the previous one:
                            // with frameCount 3, that is frames.get(1). With fewer than two images
                            // decoded, the canvas stays transparent.
                            if (lastDisposalMethod == 3) {
                                int n = frameCount - 1;
                                if (n > 0) {
                                    DecodedFrame df;
                                    synchronized (this) {
                                        int nn = n - 1;
                                        if (frames != null && nn >= 0 && nn < frames.size()) {
                                            df = frames.get(nn);
                                        } else {
                                            df = null;
                                        }
                                    }
                                    if (df != null) {
                                        previousBitmap = df.bitmap;
                                    } else {
                                        previousBitmap = null;
                                    }
                                } else {
                                    previousBitmap = null;
                                }
                            }

                            if (previousBitmap != null) {
                                previousBitmap.getPixels(dest, 0, width,
                                        0, 0, width, height);
                                // Disposal 2 clears the previous image's rectangle, clipped to the
                                // canvas, to the saved background colour, or to 0 when the current
                                // image has transparency.
                                if (lastDisposalMethod == 2) {
                                    int c = 0;
                                    if (!hasTransparency) {
                                        c = previousBackgroundColor;
                                    }
                                    for (int ii = 0; ii < lastFrameHeight; ii++) {
                                        int row = lastFrameY + ii;
                                        if (row >= height) {
                                            break;
                                        }
                                        int n1 = row * width + Math.min(lastFrameX, width);
                                        int n2 = row * width + Math.min(lastFrameX + lastFrameWidth, width);
                                        for (int k = n1; k < n2; k++) {
                                            dest[k] = c;
                                        }
                                    }
                                }
                            }
                        }

                        // copy the frame's pixels, following the interlace passes if needed
                        int pass = 1;
                        int inc = 8;
                        int iline = 0;
                        for (i = 0; i < frameHeight; i++) {
                            int line = i;
                            if (interlaced) {
                                if (iline >= frameHeight) {
                                    pass++;
                                    switch (pass) {
                                        case 2:
                                            iline = 4;
                                            break;
                                        case 3:
                                            iline = 2;
                                            inc = 4;
                                            break;
                                        case 4:
                                            iline = 1;
                                            inc = 2;
                                            break;
                                        default:
                                            iline = 0;
                                            inc = 0;
                                    }
                                }
                                line = iline;
                                iline += inc;
                            }
                            line += frameY;
                            // Rows below the canvas are skipped and each row is clipped at the
                            // canvas's right edge; sx reads source row i, in the order the rows
                            // arrived.
                            if (line < height) {
                                int k = line * width;
                                int dx = k + frameX;
                                int dlim = dx + frameWidth;
                                if ((k + width) < dlim) {
                                    dlim = k + width;
                                }
                                int sx = i * frameWidth;
                                while (dx < dlim) {
                                    int index = indexBuffer[sx++] & 0xff;
                                    int c = activeColorTable[index];
                                    // Zero marks transparency, so those pixels keep what dest
                                    // already holds; opaque black is 0xFF000000 and is drawn.
                                    if (c != 0) {
                                        dest[dx] = c;
                                    }
                                    dx++;
                                }
                            }
                        }
                        currentBitmap = Bitmap.createBitmap(dest, width, height, Bitmap.Config.ARGB_4444);
                        DecodedFrame frame = new DecodedFrame(currentBitmap, frameDelay);
                        // Synchronised with release and skipped after stop, so a released or
                        // stopped decoder does not gain frames.
                        synchronized (this) {
                            if (frames != null) {
                                if (!stopped) {
                                    frames.add(frame);
                                }
                            }
                        }
                        frameCount++;
                        if (hasTransparency) {
                            activeColorTable[transparentIndex] = save;
                        }
                        // Saved for the next image's disposal step. The extension fields are then
                        // reset so they do not carry over to an image without its own extension.
                        lastDisposalMethod = disposalMethod;
                        lastFrameX = frameX;
                        lastFrameY = frameY;
                        lastFrameWidth = frameWidth;
                        lastFrameHeight = frameHeight;
                        previousBitmap = currentBitmap;
                        previousBackgroundColor = backgroundColor;
                        disposalMethod = 0;
                        hasTransparency = false;
                        frameDelay = 0;

                        notifyListener(true, frameCount, frame);
                        break;
                    case 0x21:
                        // extension block
                        code = readByte();
                        switch (code) {
                            // Graphic control extension: a size byte, packed flags with disposal
                            // in bits 2 to 4, the delay, the transparent index and a terminator. A
                            // delay of 5 becomes 50 ms.
                            case 0xf9:
                                // graphic control extension
                                readByte();
                                packed = readByte();
                                disposalMethod = (packed & 0x1c) >> 2;
                                // 0 is promoted to 1 so the next image is drawn over this one
                                // instead of on a blank canvas.
                                if (disposalMethod == 0) {
                                    disposalMethod = 1;
                                }
                                hasTransparency = (packed & 1) != 0;
                                frameDelay = readShort() * 10;
                                transparentIndex = readByte();
                                readByte();
                                break;
                            case 0xfe:
                                skipBlocks();
                                break;
                            // Application extension: the first sub-block carries an 11-byte
                            // identifier. For NETSCAPE2.0 the following sub-blocks are read up to
                            // the terminator; other identifiers are skipped.
                            case 0xff:
                                readBlock();
                                String app = "";
                                for (int k = 0; k < 11; k++) {
                                    app += (char) blockBuffer[k];
                                }
                                if (app.equals("NETSCAPE2.0")) {
                                    do {
                                        readBlock();
                                        byte index = blockBuffer[0];
                                        if (index == 1) {
                                            int b1 = blockBuffer[1];
                                            int b2 = blockBuffer[2];
                                        }
                                    } while ((blockSize > 0) && !hasError());
                                } else {
                                    skipBlocks();
                                }
                                break;
                            default:
                                skipBlocks();
                        }
                        break;
                    case 0x3b:
                        // trailer
                        done = true;
                        break;
                    // A stray zero byte between blocks is ignored.
                    case 0x00:
                        break;
                    default:
                        status = STATUS_FORMAT_ERROR;
                        break;
                }
            }
            // The listener gets one closing callback with no frame; a clean run leaves status at
            // -1.
            if (hasError()) {
                status = STATUS_FORMAT_ERROR;
                notifyListener(false, -1, null);
            } else {
                status = -1;
                notifyListener(true, -1, null);
            }
        }
        try {
            input.close();
        } catch (Exception e) {
            LogUtils.logInfo(e.getMessage());
        }
        return frames;
    }

    /**
     * Recycles every stored bitmap and empties frames, so the list returned by decode is
     * empty afterwards. Dropping the listener stops later callbacks.
     */
    @Override
    public final void release() {
        synchronized (this) {
            if (frames != null) {
                for (DecodedFrame f : frames) {
                    if (f.bitmap != null) {
                        f.bitmap.recycle();
                        f.bitmap = null;
                    }
                }
                frames.clear();
            }
        }
        listener = null;
        if (input != null) {
            try {
                input.close();
            } catch (IOException e) {
                LogUtils.logInfo(new StringBuilder().append("Fail to close in. ").append(e.getMessage()).toString());
            } finally {
                input = null;
            }
        }
    }
}
