/*
 * Sustituto del SDK de anuncios de Vserv, que ningun repositorio sirve.
 * No muestra ningun anuncio: pasa directamente a la aplicacion, como hace el SDK
 * una vez terminado su anuncio.
 */
package c;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Gestor de los anuncios de inicio y de fin.
 *
 */
public class VservManager {

	/** Indica que el anuncio de inicio ya termino y la aplicacion principal puede empezar */
	public static boolean startMainApp;
	/** MIDlet que muestra los anuncios */
	private MIDlet midlet;

	/**
	 * Requiere el MIDlet y la configuracion de los anuncios
	 * @param midlet
	 * @param config
	 */
	public VservManager(MIDlet midlet, Hashtable config) {
		this.midlet = midlet;
	}

	/**
	 * Tras el anuncio de inicio construye y muestra la pantalla principal.
	 */
	public void showAtStart() {
		startMainApp = true;
		MainMidlet mainMidlet = (MainMidlet) midlet;
		mainMidlet.constructorMainApp();
		mainMidlet.startMainApp();
	}

	/**
	 * Tras el anuncio de fin termina el MIDlet.
	 */
	public void showAtEnd() {
		midlet.notifyDestroyed();
	}
}
