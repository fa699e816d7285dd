/*
 * AsyncTask that shows a non-cancelable progress dialog while it runs, then moves one row between
 * table layouts on the UI thread. The first constructor derives column names, stores the target
 * layout and creates an empty temporary TableLayout; the second keeps only the context and loading
 * message. onPreExecute builds the dialog, doInBackground returns a status string, and
 * onPostExecute moves the row and dismisses the dialog, so the Dialog field is shared by those two
 * callbacks.
 */
package com.obrifen.shah.driver;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Window;
import android.widget.TableLayout;
import android.widget.TableRow;

public class JarLocalTableLoader extends AsyncTask<String, Void, String> {

    private ProgressDialog Dialog;
    
    String vCanAsyncProceed="";
    
    
    String response = "";
    String vServerResponse="";
    String vAsyncServerResponse="";
    String vLoadingMessage="Loading...";
    
    public Context ctxt;
    TableLayout vTblLayout, vTempTblLayout;
    String[] allColumns;
    String vtblnam;
    public JarLocalTableLoader(Context cnt,String[][] v2DColAry, String vTblName, TableLayout vLayout_table)
    {
    	 this.ctxt = cnt;
    	 Lib_Obrifen_Common_Util vob= new Lib_Obrifen_Common_Util();
    	 allColumns= vob.get_i_Th_Column_from_MD_Arry(0,v2DColAry);
    	 vtblnam=vTblName;
    	 vTblLayout=vLayout_table;
    	 vTempTblLayout=new TableLayout(ctxt); 
    }

	public JarLocalTableLoader(JarTask4All_PreProcessing vlistener,Context cnt,String vmsg, String vCODE,String vSTICKER)
    {
    	   ctxt=cnt;
    	   vLoadingMessage=vmsg;
    }
	
	
 /**
  * Runs on the UI thread before doInBackground; ctxt must be a context that can show a dialog
  * window, such as an Activity.
  */
 @Override
    protected void onPreExecute() 
    {
		 Log.i("onPreExecute"," 1");
		
		 Dialog = new ProgressDialog(ctxt);
	     // Window features must be requested before show() adds the dialog's content.
	     Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 Dialog.setMessage(vLoadingMessage);
	     Dialog.setCancelable(false);
	     Dialog.show();
		 
		Log.i("onPreExecute"," 2");
    }
	@Override
    protected String doInBackground(String... urls) {
		Log.i("doInBackground"," 1");
        try {
        	Log.i("doInBackground"," try");
        	
        	
        	this.response = "Success";
        	
        } catch (Exception e) 
        {
            response = "Failed";
            Log.i("doInBackground"," catch");
            Log.e("BG-Exc-Msg",String.valueOf(e.getMessage()));
            
   		}
        return response;
    }
		  
	@Override
	protected void onPostExecute(String result)
	{
		   Log.i("Child Count",String.valueOf(vTempTblLayout.getChildCount()));
		   
		   
		   // The guard makes index 4 valid: with five children, rows 0 to 3 stay and the fifth
		   // row, at index 4, moves.
		   if (vTempTblLayout.getChildCount() > 4) {
		   Log.i("Child name",String.valueOf(vTempTblLayout.getChildAt(4).toString()));
		   
		   // Move the fifth row from the temporary layout into the target layout
		   TableRow vr= new TableRow(ctxt);
		   vr=(TableRow) vTempTblLayout.getChildAt(4);
		   // Removing the row first is required because a View that still has a parent cannot be
		   // added to another layout; addView would throw IllegalStateException.
		   vTempTblLayout.removeViewAt(4);
		   
		   Log.i("Child Count",String.valueOf(vr.getChildCount()));
		   
		   
		   vTblLayout.addView(vr);
		   }
		   
		   Log.i("onPostExecute"," 1");
		   
		   // Dismissed whether or not a row moved; nulling the field drops the reference to the
		   // closed dialog.
		   Dialog.dismiss();
		   Dialog = null;
		   
		   
}
	
}
