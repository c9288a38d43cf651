/*
 * Builds a minimal APK in a temp file, points the app's sourceDir at it and reads its channel with
 * WalleChannelReader. The channel must come from the JSON in one id-value pair of the APK signing
 * block. Null must come back when that pair is missing or there is no block at all.
 */
package com.android.tc.rydt5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torvidor.tsdk.walle.WalleChannelReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WalleChannelReaderTest {

	/** Zip entries, an optional signing block with the given pairs, an empty central directory, its end record. */
	private static String channelOf(byte[]... pairs) throws Exception {
		int pairBytes = 0;
		for (byte[] value : pairs) {
			// Each pair takes an 8-byte length plus the value, and the value's first 4 bytes are
			// the id, hence 12 + length - 4. For example, pair(id, "signature") is 13 bytes and
			// adds 21.
			pairBytes += 12 + value.length - 4;
		}
		// A block takes pairBytes plus 32 bytes: the leading size, the pairs, the trailing size
		// and the 16-byte magic. The 22 bytes are the end record with no comment.
		ByteBuffer apk = ByteBuffer.allocate(4 + (pairs.length == 0 ? 0 : pairBytes + 32) + 22).order(ByteOrder.LITTLE_ENDIAN);
		apk.put("PK..".getBytes(StandardCharsets.US_ASCII));
		if (pairs.length > 0) {
			// The size field counts everything after itself: the pairs, the trailing 8-byte size
			// and the 16-byte magic, hence pairBytes + 24. That is 45 for the single signature
			// pair.
			apk.putLong(pairBytes + 24);
			for (byte[] value : pairs) {
				apk.putLong(value.length).put(value);
			}
			apk.putLong(pairBytes + 24).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
		}
		// The end record points the central directory here, directly after the block.
		int centralDirectory = apk.position();
		// The end of central directory record is 22 bytes: signature, disk numbers, entry counts
		// of 0, directory size 0, the directory's offset and a comment length of 0.
		apk.putInt(0x06054b50).putInt(0).putShort((short) 0).putShort((short) 0).putInt(0).putInt(centralDirectory).putShort((short) 0);
		File file = File.createTempFile("channel", ".apk");
		Files.write(file.toPath(), apk.array());
		AppRun.app().getApplicationInfo().sourceDir = file.getPath();
		return WalleChannelReader.getChannel(AppRun.app());
	}

	/** An ID-value pair's id followed by its value. */
	private static byte[] pair(int id, String value) {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		return ByteBuffer.allocate(4 + bytes.length).order(ByteOrder.LITTLE_ENDIAN).putInt(id).put(bytes).array();
	}

	@Test
	public void readsTheChannelFromTheSigningBlock() throws Exception {
		assertEquals("huawei", channelOf(pair(0x7109871a, "signature"), pair(0x71777777, "{\"channel\":\"huawei\"}")));
		assertNull(channelOf(pair(0x7109871a, "signature")));
		// With no pairs, no signing block is written at all.
		assertNull(channelOf());
	}
}
