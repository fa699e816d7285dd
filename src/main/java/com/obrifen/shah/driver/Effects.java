/*
 * Process-wide sound player built on SoundPool. init must run first: it loads three raw clips,
 * records their sample IDs under the SOUND_ constants and sets a listener that flips loaded when
 * loading completes. playSound then plays at most once for the life of the instance, because the
 * plays flag is set after the first play and never cleared.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;

public class Effects {

	private static final String TAG = Effects.class.toString();
	/**
	 * Created eagerly with the class; getInstance returns this one object, so loaded and plays are
	 * shared by all callers.
	 */
	private static final Effects INSTANCE = new Effects(); 
	
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;

	private Context cntx;
	private int volume;

	public static final int SOUND_1		= 1;
	public static final int SOUND_Failed		= 2;
	public static final int SOUND_Success	= 3;

	boolean plays = false;
	boolean loaded = false;
	int priority = 1;
	int no_loop = 0;
	
	float normal_playback_rate = 1f;

	private Effects() 
	{
	}

	public static Effects getInstance() 
	{
		return INSTANCE;
	}

	public void init(Context context) 
	{
		 Log.i("Effect-Init"," 1 ");
		
		
		cntx = context;
		// Allows up to 10 simultaneous streams on the music stream; the last argument is the
		// sample-rate converter quality.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

		soundPoolMap = new HashMap<Integer, Integer>();
		soundPoolMap.put(SOUND_1, soundPool.load(context, R.raw.sound_1, 1));
		Log.i("Effect-Init"," 2 ");

		soundPoolMap.put(SOUND_Failed, soundPool.load(context, R.raw.failed, SOUND_Failed));
		soundPoolMap.put(SOUND_Success, soundPool.load(context, R.raw.pass, SOUND_Success));

		AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		volume = mgr.getStreamVolume(AudioManager.STREAM_SYSTEM);
		Log.i("Effect-Init"," 2 ");
		
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() 
		{
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) 
			{
				Log.i("Effect-Init"," 4 ");
				// Set after the first completion callback, whatever its status or sample, so a
				// play may happen before the other clips finish loading.
				loaded = true;
				Log.i("Effect-Init"," 5 ");
			}
		});
	}

	/**
	 * A call before init is harmless: loaded is still false, so soundPool, still null then, is
	 * never touched.
	 */
	public void playSound(int soundID) 
	{
		Log.i(TAG, "!!!!!!!!!!!!!! playSound_1 !!!!!!!!!!");
		
		 Log.i("Effect-Init"," 6 ");
		
		// Plays only once, after loading has completed
		if (loaded && !plays) 
		{
			Log.i("Effect-Init"," 7 ");	
			
			soundPool.play(soundID, 20f, 20f, 1, 0, 1f);
			
			Log.i("Effect-Init"," 8 ");		
			
			plays = true;
			
			Log.i("Effect-Init"," 9 ");		
		}
	}
}
