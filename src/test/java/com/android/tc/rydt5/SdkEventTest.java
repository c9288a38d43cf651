/*
 * Registers two receivers and checks three things: an SDK event reaches only the methods
 * subscribed to its number, the event's extra arguments arrive as that method's parameters, and a
 * receiver that unregisters or is detached gets nothing more.
 */
package com.android.tc.rydt5;

import static org.junit.Assert.assertEquals;

import com.ryg.sdk.event.SDKEventReceiver;
import com.ryg.sdk.event.Subscribe;
import com.torvidor.tcsdk.TorvidorSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkEventTest {

	static class Probe extends SDKEventReceiver {
		final List<String> got = new ArrayList<String>();

		@Subscribe(event = 20)
		private void twenty(String text, Integer number) {
			got.add(text + number);
		}

		@Subscribe(event = 21)
		private void leave() {
			got.add("leave");
			TorvidorSdk.unregisterSDKEventReceiver(this);
		}
	}

	@Test
	public void eventsReachMatchingMethodsUntilDetached() throws Exception {
		AppRun.awaitInit();
		Probe first = new Probe();
		Probe second = new Probe();
		TorvidorSdk.registerSDKEventReceiver(first);
		TorvidorSdk.registerSDKEventReceiver(second);

		TorvidorSdk.sendSDKEvent(20, "a", 1);
		// No method subscribes to 22, so neither probe records it.
		TorvidorSdk.sendSDKEvent(22, "b", 2);
		assertEquals(List.of("a1"), first.got);

		// both leave while event 21 is still being handed out
		TorvidorSdk.sendSDKEvent(21);
		// Both probes unregistered while handling 21, so this event reaches neither of them.
		TorvidorSdk.sendSDKEvent(20, "c", 3);
		assertEquals(List.of("a1", "leave"), first.got);
		assertEquals(List.of("a1", "leave"), second.got);

		Probe detached = new Probe();
		// Detached without ever being registered: even a direct onEvent call must not reach its
		// methods.
		detached.detach();
		detached.onEvent(20, "d", 4);
		assertEquals(List.of(), detached.got);
	}
}
