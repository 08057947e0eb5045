/*
 * Turns a sequence of Android bitmaps into GIF bytes on a caller's stream. Calls must go start,
 * then addFrame once per frame, then finish. Before start, addFrame and finish return false, and
 * finish clears started so any later frame is refused. The first addFrame fixes width and height
 * and writes the header blocks once; after that every frame adds a control block, a descriptor and
 * its LZW data, all sharing out, delay and the size fields. IO errors are caught and reported as a
 * false return.
 */
package es.rennetec.campic.util.gson;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * Writes an animated GIF89a: a global 256-colour palette (3 bits red, 3 green, 2 blue), one
 * LZW-compressed image per frame with the set delay, and the looping extension when a repeat count
 * is set. The first frame gives the size of the animation.
 */
public class AnimatedGifEncoder {

    /**
     * Hundredths of a second, written into every frame's control block; it is read as each frame
     * is written, so a change between frames applies to the frames after it.
     */
    private int delay = 0;
    /**
     * Read only when the first frame is written; below 0, no loop block is emitted.
     */
    private int repeat = -1;
    private OutputStream out;
    private boolean started = false;
    /**
     * Reset by start so one encoder can write a new stream, whose size then comes from its own
     * first frame.
     */
    private boolean firstFrame = true;
    private int width;
    private int height;

    /**
     * Time each frame is shown, in milliseconds (stored in hundredths of a second).
     */
    public void setDelay(int ms) {
        // Rounds to the nearest hundredth: 125 ms gives 12.5, stored as 13, and 40 ms gives 4.
        delay = Math.round(ms / 10.0f);
    }

    /**
     * How many times the animation repeats: 0 loops forever, -1 (the default) plays it once.
     */
    public void setRepeat(int iter) {
        repeat = iter;
    }

    public boolean start(OutputStream os) {
        if (os == null) {
            return false;
        }
        out = os;
        firstFrame = true;
        try {
            writeString("GIF89a");
            // The encoder becomes usable only once the signature has been written.
            started = true;
        } catch (IOException e) {
            started = false;
        }
        return started;
    }

    public boolean addFrame(Bitmap im) {
        if (im == null || !started) {
            return false;
        }
        try {
            if (firstFrame) {
                width = im.getWidth();
                height = im.getHeight();
                writeScreenDescriptor();
                writePalette();
                if (repeat >= 0) {
                    writeLoopExtension();
                }
                firstFrame = false;
            }
            writeGraphicControlExtension();
            writeImageDescriptor();
            // Indices and LZW output are built per frame, and each image covers the whole canvas
            // from 0,0.
            writeLzw(indexPixels(im));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean finish() {
        if (!started) {
            return false;
        }
        started = false;
        try {
            // 0x3b is the GIF trailer; the stream is flushed but left open for the caller to
            // close.
            out.write(0x3b);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Maps each pixel of the frame, drawn at the animation's size from its top-left corner, to its palette index. */
    private byte[] indexPixels(Bitmap im) {
        // The buffer has the animation's size with stride width, so a smaller frame leaves zero
        // pixels (index 0, black) past its edges and a larger one is cut to its top-left part.
        int[] argb = new int[width * height];
        int w = Math.min(width, im.getWidth());
        int h = Math.min(height, im.getHeight());
        im.getPixels(argb, 0, width, 0, 0, w, h);
        byte[] indexed = new byte[argb.length];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            int r = (c >> 16) & 0xff;
            int g = (c >> 8) & 0xff;
            int b = c & 0xff;
            // Keeps the top 3 bits of red and green and the top 2 of blue: r 200, g 100, b 255
            // give 192 | 12 | 3 = 207.
            indexed[i] = (byte) (((r >> 5) << 5) | ((g >> 5) << 2) | (b >> 6));
        }
        return indexed;
    }

    private void writeScreenDescriptor() throws IOException {
        writeShort(width);
        writeShort(height);
        // Global colour table of 2^(7+1) entries, 8 bits per primary.
        out.write(0xf7);
        // Background colour index 0 and no pixel aspect ratio.
        out.write(0);
        out.write(0);
    }

    private void writePalette() throws IOException {
        for (int i = 0; i < 256; i++) {
            // Reverses the index packing and spreads each field over 0-255: entry 207 gives
            // 6*255/7 = 218, 3*255/7 = 109 and 3*255/3 = 255.
            out.write(((i >> 5) & 0x7) * 255 / 7);
            out.write(((i >> 2) & 0x7) * 255 / 7);
            out.write((i & 0x3) * 255 / 3);
        }
    }

    private void writeLoopExtension() throws IOException {
        // Application extension with an 11-byte identifier, then a 3-byte sub-block holding 1 and
        // the repeat count little-endian, then a 0 terminator.
        out.write(0x21);
        out.write(0xff);
        out.write(11);
        writeString("NETSCAPE2.0");
        out.write(3);
        out.write(1);
        writeShort(repeat);
        out.write(0);
    }

    private void writeGraphicControlExtension() throws IOException {
        out.write(0x21);
        out.write(0xf9);
        out.write(4);
        // Flags 0 mean no transparency and no disposal method; the 0 after the delay is an unused
        // transparent index, and the last 0 ends the block.
        out.write(0);
        writeShort(delay);
        out.write(0);
        out.write(0);
    }

    private void writeImageDescriptor() throws IOException {
        // Image separator, with origin 0,0, the full size, and flags 0 for no local colour table
        // and no interlacing.
        out.write(0x2c);
        writeShort(0);
        writeShort(0);
        writeShort(width);
        writeShort(height);
        out.write(0);
    }

    /** Variable-length-code LZW over 8-bit indices, packed LSB first into sub-blocks of 255 bytes. */
    private void writeLzw(byte[] pixels) throws IOException {
        // With 8-bit indices, code 256 resets the table, 257 ends the data, and new strings are
        // numbered from 258.
        final int clear = 256;
        final int end = 257;
        // Minimum code size byte, which decoders read before the sub-blocks.
        out.write(8);
        BitPacker packer = new BitPacker();
        HashMap<Integer, Integer> table = new HashMap<>();
        int codeSize = 9;
        int nextCode = 258;
        packer.write(clear, codeSize);
        int prefix = pixels[0] & 0xff;
        for (int i = 1; i < pixels.length; i++) {
            int k = pixels[i] & 0xff;
            // Prefix is a code below 4096 (12 bits), so shifting it past the 8-bit pixel gives
            // every prefix-and-pixel pair its own key.
            int key = (prefix << 8) | k;
            Integer code = table.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            packer.write(prefix, codeSize);
            // Width grows once the next code no longer fits: at 9 bits, reaching code 512 moves to
            // 10 bits; 12 is the cap.
            if (nextCode >= (1 << codeSize) && codeSize < 12) {
                codeSize++;
            }
            if (nextCode < 4096) {
                table.put(key, nextCode++);
            } else {
                packer.write(clear, codeSize);
                table.clear();
                codeSize = 9;
                nextCode = 258;
            }
            prefix = k;
        }
        // Emits the pending string and applies the same widening check, then writes the end code,
        // pads the last byte and closes the sub-blocks with a 0 length.
        packer.write(prefix, codeSize);
        if (nextCode >= (1 << codeSize) && codeSize < 12) {
            codeSize++;
        }
        packer.write(end, codeSize);
        packer.flush();
        out.write(0);
    }

    /**
     * Packs codes LSB first into a 255-byte buffer, which is written as one length-prefixed
     * sub-block each time it fills.
     */
    private class BitPacker {
        private final byte[] block = new byte[255];
        private int blockLength = 0;
        private int bits = 0;
        private int bitCount = 0;

        void write(int code, int size) throws IOException {
            // Fewer than 8 bits are ever left pending, so with a 12-bit code at most 19 bits are
            // held, well inside an int.
            bits |= code << bitCount;
            bitCount += size;
            while (bitCount >= 8) {
                put(bits & 0xff);
                bits >>>= 8;
                bitCount -= 8;
            }
        }

        void put(int b) throws IOException {
            block[blockLength++] = (byte) b;
            if (blockLength == 255) {
                writeBlock();
            }
        }

        void flush() throws IOException {
            // A partial last byte is padded with zero high bits.
            if (bitCount > 0) {
                put(bits & 0xff);
                bits = 0;
                bitCount = 0;
            }
            if (blockLength > 0) {
                writeBlock();
            }
        }

        private void writeBlock() throws IOException {
            out.write(blockLength);
            out.write(block, 0, blockLength);
            blockLength = 0;
        }
    }

    private void writeShort(int value) throws IOException {
        // Little-endian: 1800 (0x0708) is written as 0x08 then 0x07.
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }

    private void writeString(String s) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            // Each char becomes its low byte, so only ASCII text, such as the signature and the
            // loop identifier, comes out as written.
            out.write((byte) s.charAt(i));
        }
    }
}
