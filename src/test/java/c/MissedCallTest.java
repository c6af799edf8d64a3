/*
 * Checks that an unanswered call is still running after 45 seconds and has ended the MIDlet by
 * about 50. It also checks that the ringtone stops and that no thread is left running
 * CallScreen.run.
 */
package c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

public class MissedCallTest {

	@Test
	public void unansweredCallEndsAfter47Seconds() throws Exception {
		Phone.start();
		CallScreen call = new CallScreen(2);
		assertEquals(Player.STARTED, call.player.getState());
		assertFalse(Phone.ended(45));
		assertTrue(Phone.ended(5));
		assertTrue(call.player.getState() != Player.STARTED);
		// el hilo del vibrador y el backlight termina
		Thread.sleep(1500);
		// Any CallScreen.run frame on any live thread fails the test.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement frame : stack)
				assertFalse(frame.getClassName().equals("c.CallScreen") && frame.getMethodName().equals("run"));
	}
}
