/*
 * Checks that the form's Exit command makes MicroEmulator release the MIDlet context within five
 * seconds.
 */
package c;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExitTest {

	@Test
	public void exitEndsTheMidlet() throws Exception {
		Phone.press(Phone.start(), "Exit");
		assertTrue(Phone.ended(5));
	}
}
