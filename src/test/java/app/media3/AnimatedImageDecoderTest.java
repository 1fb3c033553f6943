/*
 * Writes animated images in the test, decodes them, and checks frame count, size, delay and chosen
 * pixels. GIFs come from ImageIO's GIF writer, with each frame's graphic control extension edited
 * to set delay or disposal. The APNG is built chunk by chunk from the IHDR and IDAT chunks of two
 * plain PNGs, with acTL, fcTL and fdAT chunks written by the helpers at the end. GIF pixels are
 * compared through as4444, APNG pixels as full colours.
 */
package app.media3;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.frames.DecodedFrame;

/** Animated GIF and PNG files, made here, decoded frame by frame with their delays. */
@RunWith(RobolectricTestRunner.class)
public class AnimatedImageDecoderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * TYPE_INT_RGB has no alpha, so every pixel is the opaque rgb colour.
     */
    private static BufferedImage solid(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        return image;
    }

    @Test
    public void gifFramesComeWithTheirColoursAndDelays() throws IOException {
        File gif = folder.newFile("a.gif");
        // writeToSequence on one writer puts every frame into the same GIF file.
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(gif)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            int[] colours = {0xFF0000, 0x0000FF};
            // GIF delays are in hundredths of a second, so 5 and 12 must decode as 50 and 120 ms.
            int[] delays = {5, 12};
            for (int i = 0; i < 2; i++) {
                BufferedImage image = solid(8, 8, colours[i]);
                // Each frame gets the writer's default metadata; only the delay attribute is
                // changed, and setFromTree writes the edited tree back, without which the edit
                // would be lost.
                IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(image), null);
                String format = metadata.getNativeMetadataFormatName();
                IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree(format);
                IIOMetadataNode control = (IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0);
                control.setAttribute("delayTime", String.valueOf(delays[i]));
                metadata.setFromTree(format, root);
                writer.writeToSequence(new IIOImage(image, null, metadata), null);
            }
            writer.endWriteSequence();
        }

        GifDecoder decoder = new GifDecoder(gif.getPath(), null);
        decoder.prepare();
        ArrayList<DecodedFrame> frames = decoder.decode();

        assertEquals(8, decoder.getWidth());
        assertEquals(8, decoder.getHeight());
        assertEquals(2, frames.size());
        assertEquals(50, frames.get(0).delay);
        assertEquals(120, frames.get(1).delay);
        // Compared through as4444 because the decoded frames are ARGB_4444 bitmaps, whose colours
        // are quantized.
        assertEquals(as4444(Color.RED), frames.get(0).bitmap.getPixel(1, 1));
        assertEquals(as4444(Color.BLUE), frames.get(1).bitmap.getPixel(7, 7));
    }

    @Test
    public void aGifFrameAfterRestoreToPreviousStartsFromTheFrameBeforeIt() throws IOException {
        File gif = folder.newFile("b.gif");
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(gif)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            // The third frame is 2x2 and covers only the top left corner of the 8x8 canvas.
            BufferedImage[] images = {solid(8, 8, 0xFF0000), solid(8, 8, 0x0000FF), solid(2, 2, 0x00FF00)};
            // Frame 2 (blue) uses restoreToPrevious, so after it the canvas goes back to frame 1's
            // red.
            String[] disposals = {"none", "restoreToPrevious", "none"};
            for (int i = 0; i < 3; i++) {
                IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(images[i]), null);
                String format = metadata.getNativeMetadataFormatName();
                IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree(format);
                IIOMetadataNode control = (IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0);
                control.setAttribute("disposalMethod", disposals[i]);
                metadata.setFromTree(format, root);
                writer.writeToSequence(new IIOImage(images[i], null, metadata), null);
            }
            writer.endWriteSequence();
        }

        GifDecoder decoder = new GifDecoder(gif.getPath(), null);
        decoder.prepare();
        ArrayList<DecodedFrame> frames = decoder.decode();

        assertEquals(3, frames.size());
        // (1,0) lies inside the 2x2 green frame; (7,7) lies outside it and must show the restored
        // red, not frame 2's blue.
        assertEquals(as4444(Color.GREEN), frames.get(2).bitmap.getPixel(1, 0));
        assertEquals(as4444(Color.RED), frames.get(2).bitmap.getPixel(7, 7));
    }

    @Test
    public void apngFramesAreDrawnAtTheirOffsetsWithTheirDelays() throws IOException {
        // Real PNGs supply the chunks: the 4x4 image's IHDR becomes the file's header, so the
        // canvas is 4x4.
        List<byte[][]> first = chunks(solid(4, 4, 0x00FF00));
        List<byte[][]> second = chunks(solid(2, 2, 0xFF0000));
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        // The 8-byte PNG signature.
        file.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        write(file, "IHDR", first.get(0)[1]);
        // Two frames, play count 0.
        write(file, "acTL", ints(2, 0));
        // Frame 0 covers the whole 4x4 canvas at (0,0) for 1/25 s, the 40 ms expected below.
        write(file, "fcTL", frameControl(0, 4, 4, 0, 0, 1, 25));
        // The first image's IDATs are both the default image and frame 0, since its fcTL comes
        // before them.
        for (byte[][] chunk : first.subList(1, first.size())) {
            write(file, "IDAT", chunk[1]);
        }
        // Frame 1 is 2x2 at x 1, y 2, for 1/10 s, the 100 ms expected below; it takes sequence
        // number 1.
        write(file, "fcTL", frameControl(1, 2, 2, 1, 2, 1, 10));
        for (byte[][] chunk : second.subList(1, second.size())) {
            // fdAT data starts with its own sequence number, 2, after the fcTLs' 0 and 1, then the
            // IDAT bytes.
            write(file, "fdAT", concat(ints(2), chunk[1]));
        }
        write(file, "IEND", new byte[0]);
        File apng = folder.newFile("a.png");
        Files.write(apng.toPath(), file.toByteArray());

        BitmapSequenceDecoder decoder = new BitmapSequenceDecoder(apng.getPath(), null);
        decoder.prepare();
        ArrayList<DecodedFrame> frames = decoder.decode();

        assertEquals(4, decoder.getWidth());
        assertEquals(2, frames.size());
        assertEquals(40, frames.get(0).delay);
        assertEquals(100, frames.get(1).delay);
        assertEquals(Color.GREEN, frames.get(0).bitmap.getPixel(2, 2));
        // (2,3) falls inside the red frame's x 1..2 and y 2..3; (0,0) lies outside it, and the
        // test expects it transparent rather than frame 0's green.
        assertEquals(Color.RED, frames.get(1).bitmap.getPixel(2, 3));
        assertEquals(Color.TRANSPARENT, frames.get(1).bitmap.getPixel(0, 0));
    }

    /** A colour as an ARGB_4444 bitmap, the decoder's frame format, gives it back. */
    private static int as4444(int colour) {
        // A 1x1 ARGB_4444 bitmap quantizes the colour the way the decoder's frames do, so getPixel
        // gives the value to expect.
        return Bitmap.createBitmap(new int[] {colour}, 1, 1, Bitmap.Config.ARGB_4444).getPixel(0, 0);
    }

    /** The chunks of an image written as PNG, IHDR first, IDATs after; each {type, data}. */
    private static List<byte[][]> chunks(BufferedImage image) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ByteBuffer buffer = ByteBuffer.wrap(png.toByteArray());
        // Skips the signature; each chunk is then length, 4-byte type, data and a CRC that is read
        // and dropped.
        buffer.position(8);
        List<byte[][]> chunks = new ArrayList<>();
        while (buffer.remaining() > 0) {
            byte[] data = new byte[buffer.getInt()];
            byte[] type = new byte[4];
            buffer.get(type).get(data).getInt();
            String name = new String(type, "US-ASCII");
            // Only IHDR and IDAT are kept; as IHDR is a PNG's first chunk, index 0 is IHDR and the
            // rest are IDATs.
            if (name.equals("IHDR") || name.equals("IDAT")) {
                chunks.add(new byte[][] {type, data});
            }
        }
        return chunks;
    }

    /**
     * The 26 bytes of an fcTL, big-endian through DataOutputStream: five ints, delay numerator and
     * denominator as shorts, then dispose and blend bytes, both 0.
     */
    private static byte[] frameControl(int sequence, int width, int height, int x, int y, int delayNum, int delayDen)
            throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(sequence);
        out.writeInt(width);
        out.writeInt(height);
        out.writeInt(x);
        out.writeInt(y);
        out.writeShort(delayNum);
        out.writeShort(delayDen);
        out.writeByte(0);
        out.writeByte(0);
        return bytes.toByteArray();
    }

    private static byte[] ints(int... values) {
        // ByteBuffer is big-endian by default, as PNG chunk fields are.
        ByteBuffer buffer = ByteBuffer.allocate(values.length * 4);
        for (int value : values) {
            buffer.putInt(value);
        }
        return buffer.array();
    }

    private static byte[] concat(byte[] a, byte[] b) {
        return ByteBuffer.allocate(a.length + b.length).put(a).put(b).array();
    }

    /**
     * Writes one chunk: length of data only, type, data, then CRC-32 over type and data.
     */
    private static void write(ByteArrayOutputStream file, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(file);
        byte[] name = type.getBytes("US-ASCII");
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        // The cast keeps the low 32 bits, which hold the whole CRC value.
        out.writeInt((int) crc.getValue());
    }
}
