/*
 * Checks that answering a call stops the ringtone and leaves Finalize as the only command, and
 * that Finalize then ends the MIDlet.
 */
package c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.media.Player;

import org.junit.Test;

public class AnswerTest {

	@Test
	public void answerThenFinalize() throws Exception {
		Phone.start();
		// Caller index 4 paints the name Tomas. After Answer, "( ... )" is the second line, where
		// ScheduleTest sees "calling..." before the call is answered.
		CallScreen call = new CallScreen(4);
		Phone.press(call, "Answer");
		assertTrue(call.player.getState() != Player.STARTED);
		Vector commands = Phone.commands(call);
		assertEquals(1, commands.size());
		assertEquals("Finalize", ((Command) commands.elementAt(0)).getLabel());
		assertEquals("Tomas\n( ... )\n", Phone.text(call));

		Phone.press(call, "Finalize");
		assertTrue(Phone.ended(5));
	}
}
