package c;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Arranca el MIDlet en MicroEmulator como lo hace el telefono y maneja sus pantallas.
 *
 */
class Phone {

	/**
	 * Arranca el MIDlet y espera a que muestre el formulario.
	 */
	static CallCheaterManager start() throws Exception {
		Headless.main(new String[] {"--usesystemclassloader", "c.MainMidlet"});
		// Polls every 100 ms, for up to 10 s, until the MIDlet has set its instance, then waits
		// for the form.
		for (int i = 0; i < 100 && MainMidlet.instance == null; i++) Thread.sleep(100);
		return (CallCheaterManager) waitFor(CallCheaterManager.class, 10);
	}

	/** Pantalla actual del MIDlet */
	static Displayable current() {
		return Display.getDisplay(MainMidlet.instance).getCurrent();
	}

	/**
	 * Espera, como mucho los segundos dados, a que la pantalla actual sea de la clase dada.
	 */
	static Displayable waitFor(Class type, int seconds) throws InterruptedException {
		// Checks every 100 ms, so 5 seconds means at most 50 checks. It returns the current screen
		// even on timeout, so a caller's cast can fail there.
		for (int i = 0; i < seconds * 10 && !type.isInstance(current()); i++) Thread.sleep(100);
		return current();
	}

	/**
	 * Espera, como mucho los segundos dados, a que MicroEmulator suelte el contexto del MIDlet.
	 */
	static boolean ended(int seconds) throws InterruptedException {
		// A null context means MicroEmulator has destroyed the MIDlet. The result is false if the
		// MIDlet is still alive when time runs out.
		for (int i = 0; i < seconds * 10 && MIDletBridge.getMIDletContext(MainMidlet.instance) != null; i++) Thread.sleep(100);
		return MIDletBridge.getMIDletContext(MainMidlet.instance) == null;
	}

	/** Comandos de la pantalla */
	static Vector commands(Displayable screen) throws Exception {
		// getCommands is not public on Displayable, so it is reached through reflection.
		Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
		getCommands.setAccessible(true);
		return (Vector) getCommands.invoke(screen);
	}

	/**
	 * Pulsa el comando de la pantalla que tiene esa etiqueta.
	 */
	static void press(Displayable screen, String label) throws Exception {
		Vector commands = commands(screen);
		for (int i = 0; i < commands.size(); i++) {
			Command command = (Command) commands.elementAt(i);
			if (command.getLabel().equals(label)) {
				((CommandListener) screen).commandAction(command, screen);
				return;
			}
		}
		// Fails the test when no command has that label, for example after the screen swapped its
		// commands.
		throw new AssertionError("no command " + label);
	}

	/**
	 * Textos que pinta la pantalla de llamada, separados por un salto de linea.
	 */
	static String text(CallScreen screen) {
		final StringBuffer text = new StringBuffer();
		// Only drawString calls are recorded, one per line. Colours, fonts and rectangles are
		// ignored.
		screen.paint(new Graphics() {
			public void setColor(int rgb) {}
			public void setFont(Font font) {}
			public void fillRect(int x, int y, int width, int height) {}
			public void drawRect(int x, int y, int width, int height) {}
			public void drawString(String s, int x, int y, int anchor) {
				text.append(s).append('\n');
			}
			public void drawImage(Image image, int x, int y, int anchor) {
				// Touching the image makes a null image fail here with a NullPointerException.
				image.getWidth();
			}
		});
		return text.toString();
	}
}
