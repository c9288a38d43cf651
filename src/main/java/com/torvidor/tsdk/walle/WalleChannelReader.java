package com.torvidor.tsdk.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel that a Walle-style channel writer puts into the installed APK's signing block:
 * an ID-value pair whose value is JSON with a "channel" key.
 */
public class WalleChannelReader {

    /**
     * The id of the ID-value pair that holds the channel JSON.
     */
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    /**
     * The fixed part of the end record; central directory offset at 16, comment length at 20.
     */
    private static final int EOCD_SIZE = 22;
    private static final String SIGNING_BLOCK_MAGIC = "APK Sig Block 42";

    /**
     * @return the channel, or null when the APK has none
     */
    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            long centralDirectory = centralDirectoryOffset(apk);
            // The signing block ends right before the central directory: size (8 bytes), magic (16).
            ByteBuffer footer = read(apk, centralDirectory - 24, 24);
            byte[] magic = new byte[16];
            // The 16-byte magic follows the 8-byte size.
            footer.position(8);
            footer.get(magic);
            if (!SIGNING_BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))) {
                return null;
            }
            // The size counts the pairs, this size and the magic but not the leading size, so
            // reading from centralDirectory - blockSize skips that leading field. E.g. blockSize
            // 4096, directory at 100000: 4072 bytes of pairs from 95904.
            long blockSize = footer.getLong(0);
            ByteBuffer pairs = read(apk, centralDirectory - blockSize, (int) blockSize - 24);
            // 12 bytes: the 8-byte length and the 4-byte id.
            while (pairs.remaining() >= 12) {
                // The length covers the id and the value, so a length of 20 gives a 16-byte value.
                long length = pairs.getLong();
                int id = pairs.getInt();
                byte[] value = new byte[(int) length - 4];
                pairs.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    // Null when the JSON has no "channel"; JSON that doesn't parse is caught
                    // below.
                    return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", null);
                }
            }
        } catch (Exception e) {
            // no readable APK or no signing block: no channel
        }
        return null;
    }

    private static long centralDirectoryOffset(RandomAccessFile apk) throws Exception {
        // The end record is followed only by its comment of up to 0xffff bytes: read that tail once.
        int tailSize = (int) Math.min(apk.length(), EOCD_SIZE + 0xffff);
        ByteBuffer tail = read(apk, apk.length() - tailSize, tailSize);
        // Searches backward from the last place a record can start.
        for (int pos = tailSize - EOCD_SIZE; pos >= 0; pos--) {
            // The comment length must reach exactly to the end of the file, so signature bytes
            // inside a comment are not taken. A record at tailSize - 22 has a zero-length comment.
            if (tail.getInt(pos) == EOCD_SIGNATURE && (tail.getShort(pos + 20) & 0xffff) == tailSize - EOCD_SIZE - pos) {
                // Masked to read the 32-bit offset as unsigned.
                return tail.getInt(pos + 16) & 0xffffffffL;
            }
        }
        throw new IllegalStateException("not a zip file");
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int size) throws Exception {
        byte[] bytes = new byte[size];
        apk.seek(offset);
        apk.readFully(bytes);
        // Zip and signing-block fields are little-endian.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
