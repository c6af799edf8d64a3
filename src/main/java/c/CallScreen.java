package c;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Pantalla que muestra los datos de la llamada y las opciones para mandar la llamada
 * al buzon o por el contrario responderla.
 *
 */
public class CallScreen extends Canvas implements CommandListener, Runnable {
	/** Nombres posibles de llamada */
	private String[] callerNames = {"Daddy","Andrea","Erika","Tomas","Xavi","Marie Ann","Pichurri","Private number","Tico","955 555 555","123","DemoApps"};
	/** Bucle principal */
	private boolean calling = true;
	/** Icono de llamada */
	private Image icon;
	/** Entero para indicar que nombre coger de la lista */
	private int callerIndex;
	/** Entero para indicar que melodia coger de la lista */
	private int melodyIndex;
	/** Objeto para crear las melodias */
	Player player = null;
	/** Display usado para el vibrador y el backlight */
	private Display display;
	/** Generador de numeros aleatorios */
	private final Random random = new Random();
	/** Temporizador para activar al llamada al buzon automaticamente al cabo de unos segundos */
	private Timer timer;
	/** Tarea para ejecutar la llamada al buzon automaticamente al cabo de unos segundos */
	private TimeoutTask timeoutTask;
	/** Comando para responder a la llamada */
	private Command answerCommand;
	/** Comando para mandar al buzon la llamada */
	private Command rejectCommand;
	/** Comando para finalizar la llamada */
	private Command finalizeCommand;
	/** Alto de la pantalla */
	private int height;
	/** Ancho de la pantalla */
	private int width;

	/**
	 * Requiere como argumento el entero de llamador a mostrar
	 * @param callerIndex
	 */
	public CallScreen(int callerIndex) {
		answerCommand = new Command("Answer",Command.OK,1);
		rejectCommand = new Command("Reject",Command.EXIT,1);
		finalizeCommand = new Command("Finalize",Command.SCREEN,1);
		// variables globales de esta pantalla
		display = Display.getDisplay(MainMidlet.instance);
		// This is an index into the manager's list, where 0 is "Random" and 1 to 6 match entries 0
		// to 5 here; init resolves it. Random uses Math.abs(nextInt() % 12), giving 0 to 11.
		this.callerIndex = callerIndex;
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ejecuta los comandos de responder, rechazar y finalizar.
	 */
	public void commandAction(Command c, Displayable displayable) {
		if (c.getCommandType() == Command.OK) {
			// This also makes paint show "( ... )" instead of "calling...".
			calling = false; // terminando el bucle del Thread
			// pinta el screen con el mensaje final
			repaint();
			// se encarga de interrumpir la melodia
			try {
				player.stop();
			} catch (MediaException e) {}
			// borra el comando 'Answer'
			removeCommand(answerCommand);
			// borra el comando 'Reject'
			removeCommand(rejectCommand);
			// se añade un comando nuevo finalizar
			addCommand(finalizeCommand);
			// The timer is cancelled so the 47 second timeout cannot end an answered call and show
			// the end ad.
			timer.cancel();
			timer=null;
		}
		// si se rechaza la llamada se detiene todo y se termina
		
		if (c.getCommandType() == Command.EXIT) {
			// Reject ends the ringing the same way the timeout does.
			calling = false; // terminando el bucle del Thread
			try {
				player.stop();
			} catch (MediaException e) {}
			timer.cancel();
			timer=null;
			MainMidlet.showEndAd(); // muestra el anuncio final
		}

		// SCREEN is the Finalize command, which is added only after Answer.
		if (c.getCommandType() == Command.SCREEN) {
			MainMidlet.showEndAd();
		}
	}

	/**
	 * Crea lo necesario para el buen funcionamiento de la aplicacion.
	 * @throws Exception
	 */
	private void init() throws Exception {
		try {
			icon = Image.createImage("/res/llamada.png");
		} catch (IOException e) {}
		// el primer contacto -Random- escoge un nombre al azar
		if (callerIndex == 0) callerIndex = Math.abs(random.nextInt() % callerNames.length);
		else callerIndex--;
		// escoge una melodia aleatoriamente
		melodyIndex = random.nextInt() & 7;
		// anade el listener para los comandos
		setCommandListener(this);
		// anade los comandos que se muestran
		addCommand(answerCommand);
		addCommand(rejectCommand);
		// inicia la melodia
		startMelody();
		// activa el temporizador del buzon
		timer = new Timer();
		timeoutTask = new TimeoutTask(this);
		// The first run comes after 47 seconds; TimeoutTask cancels the timer, so it never
		// repeats.
		timer.scheduleAtFixedRate(timeoutTask, 47000, 47000);
		// el vibrador y el brillo se maneja por medio de un thread
		Thread thread = new Thread(this);
		thread.setPriority(Thread.MAX_PRIORITY);
		thread.start();
	}

	/**
	 * Aqui se pinta la pantalla
	 */
	protected void paint(Graphics g){
		// coordenadas utilizadas mas de una vez
		width = getWidth();
		height = getHeight();
		// se colorea el fondo de azul
		g.setColor(0,204,255);
		g.fillRect(0,0,width,height);
		// escoge la fuente que se usará
		g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		// se colorea el recuadro del numero
		g.setColor(255,255,255);
		// The box spans from 70 to 10 pixels above the bottom; with height 320 it covers rows 250
		// to 310, the name sits at 260 and the status at 280.
		g.fillRect(5,height-70,width-10,60);
		// se colorea el borde del recuadro
		g.setColor(0,0,0);
		g.drawRect(5,height-70,width-10,60);
		// muestra e numero escogido
		g.drawString(callerNames[callerIndex],15,height-60,Graphics.LEFT|Graphics.TOP);
		// si esta haciendo la llamada muestra 'calling...' en vez de '( ... )'
		if (calling) g.drawString("calling...",15,height-40,Graphics.LEFT|Graphics.TOP);
		else g.drawString("( ... )",15,height-40,Graphics.LEFT|Graphics.TOP);
		// The icon's left edge is 40 pixels from the right edge, 15 rows below the box top.
		g.drawImage(icon,width-40,height-55,Graphics.LEFT | Graphics.TOP);
	}

	/**
	 * Reproduce la melodia escogida al azar
	 */
	private void startMelody() {
		try {
			// melodyIndex is 0 to 7 from nextInt() & 7, so resources 0.mid to 7.mid are expected;
			// any failure in this block is swallowed and no melody plays.
			player = Manager.createPlayer(this.getClass().getResourceAsStream("/res/"+melodyIndex+".mid"),"audio/midi");
			// The loop count is set before start, since setLoopCount is not allowed on a started
			// player.
			player.prefetch();
			// la melodia se repite ilimitadamente
			player.setLoopCount(-1);
			// Level 100 is the top of the 0 to 100 scale.
			VolumeControl vc = (VolumeControl)player.getControl("VolumeControl");
			// establece el volumen en un 100%
			vc.setLevel(100);
			player.start();
		} catch (Exception e) {}
	}

	/**
	 * Activa el vibrador y el backlight.
	 */
	public void run() {
		while (calling) {
			// Each cycle gives one 300 ms pulse of vibration and backlight.
			display.vibrate(300);
			display.flashBacklight(300);
			try {
				// The flag is checked once per 1.2 second cycle, so pulses can continue briefly
				// after calling turns false.
				Thread.sleep(1200);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Clase interna que cumple la funcionalidad de pasado un tiempo pasar directamente
	 * a la llamada perdida.
	 *
	 */
	static class TimeoutTask extends TimerTask {

		/**
		 * This is a static nested class holding its own reference to the screen, used to reach
		 * timer, calling and player.
		 */
		private final CallScreen outer;

		TimeoutTask(CallScreen outer) {
			this.outer = outer;
		}

		public void run() {
			// The timer is cancelled first so this task runs only once.
			outer.timer.cancel();
			outer.timer = null;
			// Everything is skipped if the call was already answered or rejected.
			if (outer.calling) {
				outer.calling = false; // terminando el bucle del Thread
				// se encarga de interrumpir la melodia
				try {
					outer.player.stop();
				} catch (MediaException e) {}
				MainMidlet.showEndAd(); // muestra el anuncio final
			}
		}
	}
}
