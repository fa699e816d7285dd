/*
 * Builds and shows Android alert dialogs by extending AlertDialog.Builder, so each Build_Show
 * method sets the title, message and buttons on this same builder and then calls show(). Only the
 * OK/CANCEL variant reports which button was pressed, passing "OK" or "CANCEL" to the
 * I_Lib_ObrifenAlert given to the two-argument constructor; the single-button variants only log.
 * Each method stores the given context in vAlert_Cnt and returns null, the only value its Void
 * type allows.
 */
package com.obrifen.shah.driver;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class Lib_ObrifenAlert extends AlertDialog.Builder{
	public Context vAlert_Cnt;
	/**
	 * Set only by the two-argument constructor; with the one-argument constructor it stays null,
	 * and a press in Build_Show_OK_CANCEL_Alert would throw NullPointerException.
	 */
	I_Lib_ObrifenAlert vI_Cancel_OK_Alert;
	public Lib_ObrifenAlert(Context vcnt) {
		super(vcnt);
		vAlert_Cnt=vcnt;
	}
	
	
	public Lib_ObrifenAlert(Context vcnt,I_Lib_ObrifenAlert vI_Obj) {
		super(vcnt);
		vAlert_Cnt=vcnt;
		vI_Cancel_OK_Alert=vI_Obj;
	}
	
	public  Void Build_ABC_Alert(Context vcnt,String vTitle,String vMsg,String vOK_Btn_Text)
	{
		return null;
	}
	
	/**
	 * The builder keeps whatever was set on it, so calling a second Build_Show method on the same
	 * object also carries over the earlier call's title, message and buttons unless they are
	 * overwritten.
	 */
	public  Void Build_Show_OK_Alert(Context vcnt,String vTitle,String vMsg,String vOK_Btn_Text)
	{
		vAlert_Cnt=vcnt;
        setTitle(vTitle);
        setMessage(vMsg);
        setPositiveButton(vOK_Btn_Text, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
           	 Log.i("Lib_ObrifenAlert","1");
            }
        });
        
        show();
        return null;
	}

	public  Void Build_Show_CANCEL_Alert(Context vcnt,String vTitle,String vMsg,String vCANCEL_Btn_Text)
	{
		vAlert_Cnt=vcnt;
        setTitle(vTitle);
        setMessage(vMsg);
        setNegativeButton(vCANCEL_Btn_Text, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
           	 Log.i("Lib_ObrifenAlert","2");
            }
        });
        
        show();
        return null;
	}
	
	
	/**
	 * Needs the two-argument constructor, because both button handlers call vI_Cancel_OK_Alert.
	 */
	public  Void Build_Show_OK_CANCEL_Alert(Context vcnt,String vTitle,String vMsg,String vOK_Btn_Text,String vCANCEL_Btn_Text)
	{
		vAlert_Cnt=vcnt;
        setTitle(vTitle);
        setMessage(vMsg);
        setPositiveButton(vOK_Btn_Text, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
           	 Log.i("Lib_ObrifenAlert","3");
           	 vI_Cancel_OK_Alert.callback("OK");
           }
        });
        
        setNegativeButton(vCANCEL_Btn_Text, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
           	 Log.i("Lib_ObrifenAlert","4");
           	 vI_Cancel_OK_Alert.callback("CANCEL");
            }
        });
        show();
        return null;
	}
	
}
