/*
 * Checks that pressing Next with the minutes field empty, or set to zero, shows an Alert and keeps
 * the form unchanged, with the caller choice group still as item 1.
 */
package c;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class InputCheckTest {

	@Test
	public void emptyOrZeroMinutesShowTheError() throws Exception {
		CallCheaterManager form = Phone.start();
		Phone.press(form, "Next");
		assertTrue(Phone.current() instanceof Alert);
		assertTrue(form.get(1) instanceof ChoiceGroup);

		((TextField) form.get(0)).setString("0");
		Phone.press(form, "Next");
		assertTrue(Phone.current() instanceof Alert);
		assertTrue(form.get(1) instanceof ChoiceGroup);
	}
}
