/*
 * Starts and ends the MIDlet around ad screens. startApp shows the main form when
 * VservManager.startMainApp is set; otherwise, once, it fills a config table and passes this
 * MIDlet to VservManager.showAtStart. The call screens call showEndAd, which does the same for the
 * end ad. constructorMainApp must have run first, since it sets mainScreen and instance.
 */
package c;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Clase inicial de ejecucion.<br>
 * <br>
 * Muestra los anuncios de inicio y de fin.
 *
 */
public class MainMidlet extends MIDlet{
	CallCheaterManager mainScreen;

	static Hashtable configHashTable;
	static boolean isStartInstanceRunning;
	static boolean isEndInstanceRunning;
	static MIDlet vservMidlet;
	/**
	 * Set in constructorMainApp; the screens reach the Display and showEndAd through it, so it
	 * must not be null when they run.
	 */
	static MainMidlet instance;

    public void destroyApp(boolean unconditional) {}

public void pauseMainApp() {     
}
public void startMainApp() {        
	Display.getDisplay(this).setCurrent(mainScreen);
}
    public static void showEndAd() {
	instance.destroyApp(true);
        vservMidlet = instance;
        // Repeated calls from both screens return here, so the end ad is requested only once;
        // destroyApp above still runs each time but is empty.
        if (isEndInstanceRunning)
            return;
        isEndInstanceRunning = true;
        configHashTable = new Hashtable();
        configHashTable.put("staticAdOnlyOnFailure", "false");
        configHashTable.put("zoneId", "YOUR_ZONE_ID");
        configHashTable.put("viewMandatory", "true");
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("staticAdTemplate", "staticAd_end.txt");
        configHashTable.put("showAds", "true");
        new VservManager(vservMidlet, configHashTable).showAtEnd();
    }

	protected void startApp() {
		// The start ad is requested only while this flag is false.
		if (VservManager.startMainApp){            
		    startMainApp();           
		}
		else{
		    // Keeps a second startApp call from requesting the start ad again.
		    if (isStartInstanceRunning)
		        return;
		    isStartInstanceRunning = true;
		    configHashTable = new Hashtable();
		    configHashTable.put("staticAdOnlyOnFailure", "false");
		    configHashTable.put("staticAdTemplate","staticAd_start.txt");
		    configHashTable.put("zoneId", "YOUR_ZONE_ID");
		    configHashTable.put("viewMandatory", "true");
		    configHashTable.put("staticAdPosition", "0");
		    configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
		    configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
		    configHashTable.put("showAds", "true");
		    new VservManager(this, configHashTable).showAtStart();
		}
    }
    public void pauseApp() {
		if (!VservManager.startMainApp)
			return;            
	    pauseMainApp();
	}
    public void constructorMainApp() {
		mainScreen = new CallCheaterManager();
    	instance = this;
	}

}
