/*
 * Plays six looping siren sounds and can copy any of them to shared storage as the default
 * ringtone or notification sound. onCreate builds one looping MediaPlayer per siren button; each
 * start button sets its playingSirenN flag before starting, and each stop button pauses only once
 * that flag is set. onPause pauses all six players and onDestroy releases them. A long press on a
 * siren button opens a context menu whose choice sets makeRingOrNotify and then calls saveas with
 * that button's view id. saveas maps the id to a raw sound and a name, writes the bytes to a
 * folder chosen by makeRingOrNotify, asks the media scanner to index the file, adds it to the
 * MediaStore and sets it as the system default.
 */
package com.nb.siren.sounds;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SirensActivity extends Activity {
	
	/**
	 * Each player is created in onCreate, and onPause and onDestroy call all six directly.
	 */
	MediaPlayer mpButtonClick1, mpButtonClick2, mpButtonClick3, mpButtonClick4, mpButtonClick5, mpButtonClick6;
	/**
	 * Set to "yes" on the first start click and never cleared, so a stop click before any start
	 * does nothing and every later one pauses.
	 */
	public String playingSiren1, playingSiren2, playingSiren3, playingSiren4, playingSiren5, playingSiren6;
	/**
	 * Save mode read by saveas: "ring" or "notify" as set from the context menu. Any other value,
	 * such as this initial empty string, writes to the plain audio folder and skips the MediaStore
	 * entry and the toast.
	 */
	String makeRingOrNotify = "";
	/**
	 * Entry i belongs to siren button i+1. The first five saved sounds are the _ring raw files,
	 * while playback in onCreate uses siren1 to siren5. The sixth, siren_mashup, is the same for
	 * both.
	 */
	int [] soundArray ={R.raw.siren1_ring, R.raw.siren2_ring, R.raw.siren3_ring, R.raw.siren4_ring, R.raw.siren5_ring, R.raw.siren_mashup};
	/**
	 * Button labels and saved file names, e.g. "Fast Siren" is saved as "Fast Siren.ogg".
	 */
	String [] soundNames = {"Slow Siren", "Fast Siren", "Faster Siren", "Hi-Lo Siren", "Hi-Lo Siren 2", "Siren Mashup"};
	
	@Override
	public void onPause() {
	    super.onPause();
		 // Pauses rather than stops, so a later start click resumes at the same point and the
		 // players stay prepared until onDestroy.
		 if (mpButtonClick1.isPlaying()) 
			 mpButtonClick1.pause();
		 if (mpButtonClick2.isPlaying()) 
			 mpButtonClick2.pause();
		 if (mpButtonClick3.isPlaying()) 
			 mpButtonClick3.pause();
		 if (mpButtonClick4.isPlaying()) 
			 mpButtonClick4.pause();
		 if (mpButtonClick5.isPlaying()) 
			 mpButtonClick5.pause();
		 if (mpButtonClick6.isPlaying()) 
			 mpButtonClick6.pause();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.siren_sounds);
		
        // Makes the hardware volume keys adjust the music stream, the one these players play on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // MediaPlayer.create returns an already prepared player, so the click handler can call
        // start directly.
        mpButtonClick1= MediaPlayer.create(this, R.raw.siren1);
        // Looping keeps the siren sounding until its stop button or onPause pauses it.
        mpButtonClick1.setLooping(true);
        Button btnSiren =(Button) findViewById(R.id.btnSiren1);
        // A long press on this button then opens the Save as menu, whose items carry this button's
        // id on to saveas.
        this.registerForContextMenu(btnSiren);
        btnSiren.setText(soundNames[0]);
        btnSiren.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				playingSiren1 ="yes";
				mpButtonClick1.start();
				}
			});
        
        
        mpButtonClick2= MediaPlayer.create(this, R.raw.siren2);
        mpButtonClick2.setLooping(true);
        Button btnSiren2 =(Button) findViewById(R.id.btnSiren2);
        this.registerForContextMenu(btnSiren2);
        btnSiren2.setText(soundNames[1]);
        btnSiren2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				playingSiren2 ="yes";
				mpButtonClick2.start();
				}
			});
        
        
        mpButtonClick3= MediaPlayer.create(this, R.raw.siren3);
        mpButtonClick3.setLooping(true);
        Button btnSiren3 =(Button) findViewById(R.id.btnSiren3);
        this.registerForContextMenu(btnSiren3);
        btnSiren3.setText(soundNames[2]);
        btnSiren3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				playingSiren3 ="yes";
				mpButtonClick3.start();
				}
			});
        
        mpButtonClick4= MediaPlayer.create(this, R.raw.siren4);
        mpButtonClick4.setLooping(true);
        Button btnSiren4 =(Button) findViewById(R.id.btnSiren4);
        this.registerForContextMenu(btnSiren4);
        btnSiren4.setText(soundNames[3]);
        btnSiren4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				playingSiren4 ="yes";
				mpButtonClick4.start();
				}
			});
        
        mpButtonClick5= MediaPlayer.create(this, R.raw.siren5);
        mpButtonClick5.setLooping(true);
        Button btnSiren5 =(Button) findViewById(R.id.btnSiren5);
        this.registerForContextMenu(btnSiren5);
        btnSiren5.setText(soundNames[4]);
        btnSiren5.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				playingSiren5 ="yes";
				mpButtonClick5.start();
				}
			});
        
        // The sixth player uses siren_mashup, the same raw file that soundArray[5] saves.
        mpButtonClick6= MediaPlayer.create(this, R.raw.siren_mashup);
        mpButtonClick6.setLooping(true);
        Button btnSiren6 =(Button) findViewById(R.id.btnSiren6);
        this.registerForContextMenu(btnSiren6);
        btnSiren6.setText(soundNames[5]);
        btnSiren6.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				playingSiren6 ="yes";
				mpButtonClick6.start();
				}
			});
        
        
        // Stop buttons pause rather than stop, so the player stays prepared and the next start
        // click resumes it.
        Button btnStop = (Button) findViewById(R.id.btnStop1);
        btnStop.setOnClickListener(new OnClickListener() {
              public void onClick(View v) {
                  if ("yes".equals(playingSiren1))
                      mpButtonClick1.pause();
            }
          });
        
        
        Button btnStop2 = (Button) findViewById(R.id.btnStop2);
        btnStop2.setOnClickListener(new OnClickListener() {
              public void onClick(View v) {
                  if ("yes".equals(playingSiren2))
                      mpButtonClick2.pause();
            }
          });
        
        Button btnStop3 = (Button) findViewById(R.id.btnStop3);
        btnStop3.setOnClickListener(new OnClickListener() {
              public void onClick(View v) {
                  if ("yes".equals(playingSiren3))
                      mpButtonClick3.pause();
            }
          });
        
        Button btnStop4 = (Button) findViewById(R.id.btnStop4);
        btnStop4.setOnClickListener(new OnClickListener() {
              public void onClick(View v) {
                  if ("yes".equals(playingSiren4))
                      mpButtonClick4.pause();
            }
          });        
        
        Button btnStop5 = (Button) findViewById(R.id.btnStop5);
        btnStop5.setOnClickListener(new OnClickListener() {
              public void onClick(View v) {
                  if ("yes".equals(playingSiren5))
                      mpButtonClick5.pause();
            }
          });
        
        Button btnStop6 = (Button) findViewById(R.id.btnStop6);
        btnStop6.setOnClickListener(new OnClickListener() {
              public void onClick(View v) {
                  if ("yes".equals(playingSiren6))
                      mpButtonClick6.pause();
            }
          });
        	
	}

	
  /**
   * Takes a siren button's view id, not a raw id, and the switch swaps it for the matching raw
   * sound. Example: R.id.btnSiren2 becomes R.raw.siren2_ring with the name "Fast Siren". Returns
   * false on read or write errors and true otherwise.
   */
  public boolean saveas(int ressound) {
	    
	  	String soundname="";
	    // An id outside the six cases leaves ressound as the view id and soundname empty.
	    switch (ressound){
	    case R.id.btnSiren1:
	    	ressound = soundArray[0];
	    	soundname = soundNames[0];
	    	break;
	    case R.id.btnSiren2:
	    	ressound = soundArray[1];
	    	soundname = soundNames[1];
	    	break;
	    case R.id.btnSiren3:
	    	ressound = soundArray[2];
	    	soundname = soundNames[2];
	    	break;
	    case R.id.btnSiren4:
	    	ressound = soundArray[3];
	    	soundname = soundNames[3];
	    	break;
	    case R.id.btnSiren5:
	    	ressound = soundArray[4];
	    	soundname = soundNames[4];
	    	break;
	    case R.id.btnSiren6:
	    	ressound = soundArray[5];
	    	soundname = soundNames[5];
	    	break;
	    }
	    	
	  
	 	InputStream fIn = getBaseContext().getResources().openRawResource(ressound);
	 	byte[] buffer;
	 	try {
	 		// The buffer is sized from available() and filled by a single read, so the whole raw
	 		// file is held in memory before it is written.
	 		buffer = new byte[fIn.available()];
	 	fIn.read(buffer);
	 	fIn.close();
	 	}
	 	catch (IOException e) {
	 	return false;
	 	}
	 	
	 	String extStor = Environment.getExternalStorageDirectory().getPath();
	 	
	 	// Default folder. The two checks below replace it for each mode, e.g. "ring" gives the
	 	// external storage path plus /media/audio/ringtones/.
	 	String path = extStor + "/media/audio/";
	 	// Compares by reference, which matches because makeRingOrNotify is only ever assigned
	 	// these same string literals, and Java interns literals.
	 	if (makeRingOrNotify=="ring")
	 		path = extStor + "/media/audio/ringtones/";
        if (makeRingOrNotify=="notify")
	 		path = extStor + "/media/audio/notifications/";
	 	String filename = soundname+".ogg";
	 	
	 	// mkdirs also creates missing parent folders. Its result is not checked, so a folder that
	 	// can't be made surfaces as the FileNotFoundException below.
	 	if (!(new File(path)).exists()) {
	 		(new File(path)).mkdirs();
	 		}
	 	
	 	// try-with-resources closes the stream on both the success and the error paths.
	 	try (FileOutputStream save = new FileOutputStream(path + filename)) {
	 		save.write(buffer);
	 		save.flush();
	 		}
	 	catch (FileNotFoundException e) {
	 		return false;
	 		}
	 	catch (IOException e) {
	 		return false;
	 		}
	 	
	 	

        // Asks the media scanner to index the new file so that it appears in media lists.
        sendBroadcast (new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path + filename)));
	 	 	
       

         // Same path as the file just written, used for the DATA column and to choose the content
         // URI.
         File ringtoneFile = new File(path, filename);		
         
        if (makeRingOrNotify=="ring"){	
	        ContentValues values = new ContentValues();
	        values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
	        values.put(MediaStore.MediaColumns.TITLE, soundname);
	        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
	        values.put(MediaStore.Audio.Media.ARTIST, "Sound Maker");
	        // These flags list the row as a ringtone only.
	        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
	        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
	        values.put(MediaStore.Audio.Media.IS_ALARM, false);
	        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
	        
	        //Insert it into the database
	        Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());
	        // Removes any row already holding this path before inserting, so saving the same sound
	        // again leaves one row. The path is quoted with double quotes inside the where clause.
	        this.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + ringtoneFile.getAbsolutePath() + "\"", null);
	        Uri newUri = this.getContentResolver().insert(uri, values);
	        // Makes the newly inserted row the system default ringtone, using the URI that insert
	        // returned.
	        RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
        }
        else if (makeRingOrNotify=="notify"){
	        ContentValues values = new ContentValues();
	        values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
	        values.put(MediaStore.MediaColumns.TITLE, soundname);
	        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
	        values.put(MediaStore.Audio.Media.ARTIST, "Sound Maker");
	        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
	        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
	        // Notification mode also sets IS_ALARM, so the file is listed as an alarm sound as
	        // well as a notification.
	        values.put(MediaStore.Audio.Media.IS_ALARM, true);
	        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
	         
           
            //Insert it into the database
	        Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());
		    this.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + ringtoneFile.getAbsolutePath() + "\"", null);
		    Uri newUri = this.getContentResolver().insert(uri, values);
		    
		    // Same steps as the ringtone branch, except this sets the default notification sound.
		    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, newUri);
        }
		
        // The toast is reached only after the file is written and registered, and only for the two
        // modes.
        if(makeRingOrNotify=="ring")
        	Toast.makeText(this, "Saved "+soundname+" as Ringtone.", Toast.LENGTH_SHORT).show();
        else if(makeRingOrNotify=="notify")
        	Toast.makeText(this, "Saved "+soundname+" as Notification.", Toast.LENGTH_SHORT).show();
	 	    
	 	// Also returns true when the mode is neither, because only I/O errors return false.
	 	return true;
	 	} 
  
  

  
  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    menu.setHeaderTitle("Save as...");
    // Both items use the long-pressed button's id as their item id, so they differ only by title.
    menu.add(0, v.getId(), 0, "Ringtone");
    menu.add(0, v.getId(), 0, "Notification");
  }
  
  @Override
  public boolean onContextItemSelected(MenuItem item) {
	  // Sets the mode, then passes the button id on. The save's result is ignored, so the menu
	  // reports the item as handled even when saving failed.
	  if(item.getTitle()=="Ringtone"){
		makeRingOrNotify = "ring";
		saveAsRingtone(item.getItemId());
	  }
	  else if(item.getTitle()=="Notification"){
		    makeRingOrNotify ="notify";
		    saveAsNotification(item.getItemId());
	  }
	  else
	    return false;
	return true;
  }
  
  /**
   * Called once makeRingOrNotify is set to match; both end in saveas, which reads the mode from
   * that field, not from which of the two is called.
   */
  public void saveAsRingtone(int id){
	  saveas(id);	  
  }
  
  /**
   * Does the same as saveAsRingtone; the mode comes from makeRingOrNotify.
   */
  public void saveAsNotification(int id){
	  saveas(id);
  }

  
  
  
@Override
public boolean onCreateOptionsMenu(final Menu menu) {
    final MenuInflater inflater = getMenuInflater();
    // Returns true so the inflated menu is shown.
    inflater.inflate(R.menu.menu, menu);
    return true;
}

@Override
public boolean onOptionsItemSelected(final MenuItem item) {
	// Each case opens its link in whatever app handles ACTION_VIEW for that URI. The method
	// returns true for any item, including ones that match no case.
	switch (item.getItemId()) {
		case R.id.moreApps:
			            final Uri uri = Uri.parse("http://www.developer-blog.example/?m=1");
			            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			            startActivity(intent);
			            break;
		case R.id.getRingtones:
		            final Uri uri2 = Uri.parse("https://market.android.com/details?id=com.nb.sounds");
		            final Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
		            startActivity(intent2);
		            break;
		}
		return true;
		
	}
  	
public void onDestroy()
	{
	
	// After release the players can't be used; a newly created activity builds fresh ones in
	// onCreate.
	mpButtonClick1.release();
	mpButtonClick2.release();
	mpButtonClick3.release();
	mpButtonClick4.release();
	mpButtonClick5.release();
	mpButtonClick6.release();
		
		super.onDestroy();
		
	}


  
  
}
