/*
 * Sends share JSON through ShareUtils into the OnekeyShare stub, which logs each share. Checks
 * both the fields passed on and the result messages ShareUtils logs under the TSdk tag.
 */
package com.android.tc.rydt5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torvidor.share.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	private static List<String> log(String tag) {
		// Returns only the message texts, in the order ShadowLog recorded them.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void shareJsonReachesOnekeyShare() throws Exception {
		AppRun.awaitInit();
		ShareUtils.share(AppRun.app(), "{\"data\":{\"title\":\"Knight\",\"titleUrl\":\"https://example.com/k\","
				+ "\"content\":\"Join me\",\"platform\":\"Wechat\",\"imageUrl\":\"https://example.com/a.png\","
				+ "\"imageArray\":[\"https://example.com/b.png\",\"https://example.com/c.png\"]}}");
		String shared = log("OnekeyShare").get(0);
		// "a.png" is matched as a substring, since the image URL appears inside the logged map.
		for (String value : new String[] {"Wechat", "Knight", "https://example.com/k", "Join me", "a.png", "[https://example.com/b.png, https://example.com/c.png]"}) {
			assertTrue(shared, shared.contains(value));
		}
		// This share names no platform, so the stub calls onError instead of onComplete.
		ShareUtils.share(AppRun.app(), "{\"data\":{\"content\":\"Join me\",\"imageArray\":[]}}");
		ShareUtils.share(AppRun.app(), "{\"data\":");
		ShareUtils.share(AppRun.app(), "{}");
		List<String> sdk = log("TSdk");
		// The last four TSdk messages, in order: completion for the first share, the error for the
		// share with no platform, and one message each for the cut-off JSON and the JSON without
		// data.
		assertEquals(List.of("分享完成", "分享出错", "反射json出错", "反射json出错"), sdk.subList(sdk.size() - 4, sdk.size()));
	}
}
