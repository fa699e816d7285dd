/*
 * Spinner that adds a public vSelectedID string and keeps the Context given to the one-argument
 * constructor.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Spinner;

public class Obrifen_Control_Spinner extends Spinner {
	public String vSelectedID;

	public Context ctxt=null;


    public Obrifen_Control_Spinner(Context cnt) {
        super(cnt);
        Log.i("SS_Control_Spinner with context", " 1 ");

        ctxt=cnt;
    }
    /**
     * Layout-inflation constructor, which leaves ctxt null.
     */
    public Obrifen_Control_Spinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        
    }

}
