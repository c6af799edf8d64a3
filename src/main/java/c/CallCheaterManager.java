package c;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;

/**
 * Pantalla para configurar los datos de la llamada.
 *
 */
public class CallCheaterManager extends Form implements CommandListener, Runnable {

	/** Campo de texto para minutos */
	private TextField minutesField = null;
	/** Campo de lista para apodos */
	private ChoiceGroup callerChoice = null;
	/** Alerta a mostrar cuando el tiempo no sea correcto */
	private Alert errorAlert;
	/** Texto con informacion sobre el multitask */
	private StringItem infoItem = null;
	/** Ticker */
	private Ticker ticker;
	/** Bucle para usar en el Thread */
	private boolean running = true;
	/** minutos transcurridos conforme va avanzando el tiempo */
	private int elapsed;
	/** numero de minutos especificado por el usuario */
	private int minutes;
	/** nombres para configurar los apodos */
	private String[] callerNames = {"Random","Daddy","Andrea","Erika","Tomas","Xavi","Marie Ann"};
	/** indice que se usara para saber que nombre seleccionó el usuario */
	private int selectedCaller;


	/**
	 * Constructor por defecto
	 */
	public CallCheaterManager() {
		super("Call Cheater Manager");
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inicializa los distintos componentes graficos.
	 * @throws Exception
	 */
	private void init() throws Exception{
		errorAlert = new Alert("Error");
		errorAlert.setString("The allowed interval is between 1 and 99 minutes. " +
		"Introduce a correct value.");
		errorAlert.setType(AlertType.ERROR);
		errorAlert.setTimeout(Alert.FOREVER);

		// Two NUMERIC characters limit the input to 0 through 99, so only the lower bound needs
		// checking later.
		minutesField =  new TextField("Introduce the minutes to start the call [1-99]","",2,TextField.NUMERIC);
		callerChoice = new ChoiceGroup("Call from...",Choice.EXCLUSIVE ,callerNames,null);
		infoItem = new StringItem("","The program should be executed in background, if you can read this text your mobile does" +
		" not support multitask.");
		ticker = new Ticker("Visit http://www.demoapps.example");
		
		append(minutesField);
		append(callerChoice);
		setTicker(ticker);
		setCommandListener(this);
		addCommand(new Command("Exit", Command.EXIT, 1));
		addCommand(new Command("Next", Command.OK, 1));
	}


	/**
	 * Ejecuta los comandos.
	 */
	public void commandAction(Command c, Displayable displayable) {
		if (c.getCommandType() == Command.OK) {
			// An empty field would make parseInt throw, so it shows the error alert instead.
			if (minutesField.size() >= 1) {
				minutes = Integer.parseInt(minutesField.getString());
				// This catches "0" and "00", which pass the length check.
				if (minutes >= 1) {
					elapsed = 0;
					// The selection is read before delete(1) removes the choice group from the
					// form.
					selectedCaller = callerChoice.getSelectedIndex();
					// informa al usuario
					delete(1);
					append(infoItem);
					
					// The countdown runs on its own thread so the form can leave the screen while
					// it waits.
					Thread thread = new Thread(this);
					thread.setPriority(Thread.MAX_PRIORITY);
					thread.start();
					// pasa la aplicacion a segundo plano
					Display.getDisplay(MainMidlet.instance).setCurrent(null);
				} else {
					Display.getDisplay(MainMidlet.instance).setCurrent(errorAlert, this);
				}
			} else {
				Display.getDisplay(MainMidlet.instance).setCurrent(errorAlert, this);
			}
		}
		if (c.getCommandType() == Command.EXIT){
			MainMidlet.showEndAd();
		}
	}

	/**
	 * Se usa un Thread para ejecutar el programa en background hasta el momento adecuado,
	 * al finalizar el tiempo establecido se apaga el Thread y se cambia al siguiente screen
	 */
	public void run() {
		while (running) {
			try {
				// One tick per minute; the call appears after exactly minutes ticks, so 5 gives
				// about five minutes.
				Thread.sleep(60000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			elapsed ++; // va sumando los minutos que se han ejecutado
			if (minutes == elapsed) {
				// This ends the loop after this tick, so the call screen is created only once.
				running = false;
				// se llama a la siguiente y ultima pantalla
				CallScreen callScreen = new CallScreen(selectedCaller);
				// lo pone en pantalla
				Display.getDisplay(MainMidlet.instance).setCurrent(callScreen);
			}
		}
	}

}
