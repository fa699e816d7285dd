/*
 * Shows a message handed in through intent extras, styles the text view by message type, and reads
 * the message value aloud with text-to-speech. onCreate reads the extras, sets the text and calls
 * speakOut. onInit calls speakOut again once the engine has started and accepted US English.
 * onDestroy stops and shuts down the engine that onCreate created.
 */
package com.obrifen.shah.driver;

import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

public  class A21_TypeKeyValueMessanger extends Lib_ObrifenActivity implements TextToSpeech.OnInitListener{
	
  NfcAdapter adapter;
  PendingIntent pendingIntent;
  IntentFilter writeTagFilters[];
  boolean writeMode;
  Tag mytag;
  Context ctx;
  private TextToSpeech tts;
  
  /**
   * vType starts empty and is replaced from the extras; vKey is only stored and logged.
   */
  String vType = "", vKey, vValue;
  TextView vtxtScannedFCDetails;

  TextView message=null;
  
  
  
  @Override
public void onInit(int status) {
	
	
	   // Language and rate are set only after a successful start; a rate of 0.9 is a little slower
	   // than the normal 1.0. The value is spoken only when the US English voice is neither
	   // missing nor unsupported.
	   if (status == TextToSpeech.SUCCESS) {
           int result = tts.setLanguage(Locale.US);
           tts.setSpeechRate((float) 0.9);
           if (result == TextToSpeech.LANG_MISSING_DATA
                   || result == TextToSpeech.LANG_NOT_SUPPORTED) {
               Log.e("TTS", "Language is not supported");
           } else {
        	   	
         	speakOut();
           	
           }
       } else {
           Log.e("TTS", "Initilization Failed");
       }
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a21_typekeyvaluemessanger); 
		vtxtScannedFCDetails=(TextView)findViewById(R.id.txtScannedFCDetails);
		
		ctx=this;
		
		//TextToSpeech
		tts = new TextToSpeech(this, this);  
		
		
		//get reference to edit text
		message=(TextView) findViewById(R.id.edit_message);
		
		
	          //Get Data from intent
	     	    Bundle extras = getIntent().getExtras();
	     	    
	     		// Without any extras, a fixed NFC notice is shown instead and the view keeps its
	     		// layout styling.
	     		if (extras != null) {
	     			Log.i("msg-type", extras.getString("MSG_TYPE"));
	     			Log.i("msg-key", extras.getString("MSG_KEY"));
	     			Log.i("msg-value", extras.getString("MSG_KEY_VALUE"));
	     			
	     			vType=extras.getString("MSG_TYPE");
	     			vKey=extras.getString("MSG_KEY");
	     			vValue=extras.getString("MSG_KEY_VALUE");
	     			
	     			//Speak Out
	        		speakOut();
	     			
	     			// Types are matched ignoring case. General information is shown greyed,
	     			// centred and disabled. The three failure types also play the failure sound
	     			// and get red and black colours. Any other type keeps the layout's own
	     			// styling.
	     			if (vType.equalsIgnoreCase("GENERAL INFORMATION")){
	     				message.setEnabled(false);
	     				message.setBackgroundColor(getResources().getColor(R.color.grey));
	     				message.setGravity(Gravity.CENTER);
	     				message.setTextColor(getResources().getColor(R.color.FontColor_Writing,null));
	     			}
	     			else if (vType.equalsIgnoreCase("INVALID OPERATION")||vType.equalsIgnoreCase("ERROR")||vType.equalsIgnoreCase("EXCEPTION")){
	     				
	     				Lib_Obrifen_Common_Util vObj=new Lib_Obrifen_Common_Util();
	     				vObj.MakeFailedSOUND(A21_TypeKeyValueMessanger.this);
	     				
	     				message.setEnabled(false);
	     				message.setBackgroundColor(getResources().getColor(R.color.grey));
	     				message.setGravity(Gravity.CENTER);
	     				// This red background replaces the grey one set two lines above.
	     				message.setBackgroundColor(Color.parseColor("#FF3300")); //bg=RED  
	     				message.setTextColor(Color.parseColor("#000000")); //font=Black
	     				
	     			}
	     			
	     			
	     			//Print the message value
	     			message.setText(vValue);
	     			    
	     		}else{
	     			message.setText("You are device does not support NFC");
	     			Log.i("NFC_availability"," NFC not available");
	     		}
	     	
	}
	
	/**
	 * The engine is stopped and shut down before super.onDestroy, and only if onCreate created it.
	 */
	@Override
    protected void onDestroy() {
          // Don't forget to shutdown tts!
          if (tts != null) {
              tts.stop();
              tts.shutdown();
          }
          super.onDestroy();
      }
	
	/**
	 * QUEUE_FLUSH drops anything still queued or playing, so each call replaces the previous
	 * utterance instead of adding to it.
	 */
	private void speakOut() {
      	
		//Speech
       	String text = vValue;
       	tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    
     }
	
	
}
