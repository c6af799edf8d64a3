package c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {

	static CallCheaterManager form;

	/**
	 * Runs once for the class, so both tests use the same running MIDlet and form.
	 */
	@BeforeClass
	public static void start() throws Exception {
		form = Phone.start();
	}

	@Test
	public void showsTheForm() throws Exception {
		assertSame(MainMidlet.instance.mainScreen, Phone.current());
		assertTrue(form.get(0) instanceof TextField);
		ChoiceGroup callers = (ChoiceGroup) form.get(1);
		// The list is Random first, then six names, ending with Marie Ann at index 6.
		assertEquals(7, callers.size());
		assertEquals("Random", callers.getString(0));
		assertEquals("Marie Ann", callers.getString(6));
		assertEquals("Exit", ((Command) Phone.commands(form).elementAt(0)).getLabel());
		assertEquals("Next", ((Command) Phone.commands(form).elementAt(1)).getLabel());
	}

	@Test
	public void randomCallerIsOneOfTheNames() throws Exception {
		List names = Arrays.asList("Daddy", "Andrea", "Erika", "Tomas", "Xavi", "Marie Ann", "Pichurri",
				"Private number", "Tico", "955 555 555", "123", "DemoApps");
		boolean middle = false;
		// Each of forty caller-0 calls must paint a listed name as its first line. A name at index
		// 4 to 7 of the list sets middle.
		for (int i = 0; i < 40; i++) {
			CallScreen call = new CallScreen(0);
			int index = names.indexOf(Phone.text(call).split("\n")[0]);
			assertTrue(index >= 0);
			middle |= index >= 4 && index <= 7;
			// Answering stops this call's ringtone before the next call is created.
			Phone.press(call, "Answer");
		}
		// de Xavi a Private number tambien salen al azar
		assertTrue(middle);
	}
}
