/*
 * Plays short feedback sounds for right and wrong answers. Each sound uses a new MediaPlayer that
 * the shared RELEASE listener frees when playback ends. Nothing plays when the
 * "soundfx_checkbox_preference" default preference is false.
 */
package com.valnelia.myword;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

public class SoundPlayer {

	// Each player is released once its sound has played.
	static final MediaPlayer.OnCompletionListener RELEASE = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mp) {
			mp.release();
		}
	};
	
	public static void playRightSound(Context context)
	{
		if (soundEffectsOn(context)) {
	        MediaPlayer mp = MediaPlayer.create(context, R.raw.right_answer);
	        // Attached before start so the player is released after playback and does not linger.
	        mp.setOnCompletionListener(RELEASE);
	        mp.start();
		}
	}
	
	public static void playWrongSound(Context context)
	{
		if (soundEffectsOn(context)) {
	        MediaPlayer mp = MediaPlayer.create(context, R.raw.wrong_answer);
	        mp.setOnCompletionListener(RELEASE);
	        mp.start();
		}
	}

	static boolean soundEffectsOn(Context context)
	{
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context); 
		// Defaults to true, so sound effects are on until the setting is first saved as off.
		return sharedPrefs.getBoolean("soundfx_checkbox_preference", true);
	}
}
