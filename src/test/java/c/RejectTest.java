/*
 * Checks that rejecting an incoming call stops the ringtone and ends the MIDlet within five
 * seconds.
 */
package c;

import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

public class RejectTest {

	@Test
	public void rejectStopsTheRingtoneAndEnds() throws Exception {
		Phone.start();
		CallScreen call = new CallScreen(1);
		Phone.press(call, "Reject");
		assertTrue(call.player.getState() != Player.STARTED);
		assertTrue(Phone.ended(5));
	}
}
