/*
 * Checks that choosing one minute and Erika schedules a call. Next replaces the choice group with
 * a background notice, and the call screen later rings, naming her.
 */
package c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Player;

import org.junit.Test;

public class ScheduleTest {

	@Test
	public void theChosenCallerRingsAfterOneMinute() throws Exception {
		CallCheaterManager form = Phone.start();
		((TextField) form.get(0)).setString("1");
		((ChoiceGroup) form.get(1)).setSelectedIndex(3, true); // Erika
		Phone.press(form, "Next");
		assertTrue(((StringItem) form.get(1)).getText().startsWith("The program should be executed in background"));

		// The 75-second wait gives the one-minute delay some slack.
		CallScreen call = (CallScreen) Phone.waitFor(CallScreen.class, 75);
		assertTrue(Phone.text(call).startsWith("Erika\ncalling...\n"));
		assertEquals(Player.STARTED, call.player.getState());
	}
}
