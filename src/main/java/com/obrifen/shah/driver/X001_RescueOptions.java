/*
 * Shows fare-card clients, each unique ID beside a "last first" full name from the FareClientData
 * table, as a table built by Lib_TableDataBinderZebra_RawQuery. onCreate hands the header views to
 * fnCreateMasterPage and caches the table, progress bar and load button. fnLoadTable disables the
 * button, shows the progress bar and has a short-lived thread post abc to the main thread, where
 * abc fills table_layout_showme and restores the button. doSomeWork, doSomeWork2 and the three
 * AsyncTask classes are other routes to the same query, sharing mProgressBar, vLoadButton, Dialog
 * and table_layout_showme with abc.
 */
package com.obrifen.shah.driver;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class X001_RescueOptions extends Lib_ObrifenActivity {
	
	public TableLayout table_layout = null;
	public TableLayout table_layout_showme = null;
	private ProgressBar mProgressBar;
	/**
	 * Shared by the three task classes: each onPreExecute replaces it and each onPostExecute
	 * dismisses the current one.
	 */
	private ProgressDialog Dialog;
	String vLoadingMessage = "Loading...";
	EditText inputSearch;
	Button vLoadButton = null;
	
	/**
	 * Created during field initialization on the main thread, so it binds to the main Looper and
	 * runnables posted to it run on the UI thread.
	 */
	private Handler mHandler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.x001_rescueoptions);
		// Passes this activity and the driver icon, driver name and company name views to the base
		// class helper.
		fnCreateMasterPage(this,(ImageView)findViewById(R.id.btnDriverIcon),
							(TextView)findViewById(R.id.txtDriverName),(TextView)findViewById(R.id.CompanyName));
		table_layout_showme = (TableLayout)findViewById(R.id.tableLayout_show);
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar1);
		vLoadButton =(Button) findViewById(R.id.btnLoadTable);
		try {
			Log.i("fnShowStoredData","1");
			Log.i("fnShowStoredData","2");
			table_layout_showme.setVisibility(View.VISIBLE);
		} catch (Exception ex) {
			Log.i("fnShowStoredData",String.valueOf(ex.getMessage()));
		}
		Log.i("fnShowStoredData ", " 1");

	}
	
	// 1st onclick
	public void fnLoadTable(View v) {
		// Click feedback: the button's alpha animates from fully opaque to 0.8.
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		String selectQuery="";
		Log.i("Reached","Position");
		// The inner select adds FullName by joining last and first name with one space; the outer
		// query keeps only the ID and that name.
		selectQuery ="select FC_FareCardUniqueID, FullName  from (select *,(FClient_LastNm  || ' ' || FClient_FirstNm) AS FullName from FareClientData) as d ";
		// LIKE '%A%' keeps names containing the letter A anywhere, and SQLite's LIKE ignores ASCII
		// case, so "Doe Jane" matches.
		selectQuery+=" where d.FullName like '%A%' ";
		Log.i("selectQuery",selectQuery);
	// The thread only hands abc to runOnUiThread, so the table is built on the main thread, where
	// views may be touched, after this handler returns.
	Thread t = new Thread(new Runnable() {
		  public void run() {
			   runOnUiThread(new Runnable() {
				   public void run() {
					   abc();

				   }
				});
			  }
			});
		
		// Set before t.start, so the button is already disabled and labelled Loading before abc
		// later re-enables it; a second click cannot start another build in between.
		mProgressBar.setVisibility(View.VISIBLE);
		vLoadButton.setClickable(false );
		vLoadButton.setText("Loading");
		
		t.start();
	}
	
	/**
	 * Called on the main thread, runOnUiThread runs the runnable at once; mHandler.post only
	 * queues the visibility change, so it runs after the runnable, abc included, has returned.
	 * Exceptions from abc are logged under the Thread tag.
	 */
	public void doSomeWork2() {
		runOnUiThread(new Runnable() {
			   public void run() {
				   mHandler.post(new Runnable() {          
			               public void run() {
			                   mProgressBar.setVisibility(View.VISIBLE);
			               }
				   });
				   try {
					  abc();
					  
				   }catch (Exception ex) {
					   Log.i("Thread", " 2.5 " + ex.getMessage());
				   } 
			   }
			});

	}
	
	/**
	 * Starts a worker thread that posts the progress-bar change to the main thread through
	 * mHandler but calls abc directly on the worker; any exception from abc is logged under the
	 * Thread tag.
	 */
	public void doSomeWork() {

		Thread t = new Thread(new Runnable() {

	        public void run() {

	            // -- to run on UI thread

	            mHandler.post(new Runnable() {

	                public void run() {

	                    mProgressBar.setVisibility(View.VISIBLE);

	                }
	            });

             try {
            	 abc();
            	 
             } catch (Exception ex) {
				   Log.i("Thread", " 2.5 " + ex.getMessage());
			}
	        }
	    });
	    t.start();

	}
	
	/**
	 * Builds the client table into table_layout_showme, then undoes the loading state set by
	 * fnLoadTable or LoadTable: progress bar GONE, button visible, labelled Load Table and
	 * clickable. It touches views, so fnLoadTable and LoadTable_type15 post it to the main thread.
	 */
	public void  abc() { 
		String selectQuery="";
		// Same query as in fnLoadTable but without the name filter, so every row of FareClientData
		// is listed.
		selectQuery ="select FC_FareCardUniqueID, FullName  from (select *,(FClient_LastNm  || ' ' || FClient_FirstNm) AS FullName from FareClientData) as d ";
		Log.i("doInBackground", " 2.5 " +selectQuery);
		Lib_TableDataBinderZebra_RawQuery vOb;
		vOb = new Lib_TableDataBinderZebra_RawQuery(getApplicationContext(), selectQuery);
		Log.i("doInBackground", " 5 ");
		vOb.BuildTable(table_layout_showme);	
		
		mProgressBar.setVisibility(View.GONE);
		vLoadButton.setVisibility(View.VISIBLE);
		vLoadButton.setText("Load Table");
		
		vLoadButton.setClickable(true );
	}
	/**
	 * Builds the client table off-screen in doInBackground and attaches it in onPostExecute on the
	 * main thread. onPreExecute hides the button, shows the progress bar and configures a new
	 * Dialog, which onPostExecute dismisses.
	 */
	class LoadTable extends AsyncTask<String, String, TableLayout>{
		@Override
		protected void onPreExecute() {
			try {
				vLoadButton.setVisibility(View.INVISIBLE);
			    Log.i("onPreExecute", " 1 ");
			    
	
			    mProgressBar.setVisibility(View.VISIBLE);
			    Log.i("onPreExecute", " 2 ");
				Dialog = new ProgressDialog(getApplicationContext());
			    Log.i("onPreExecute", " 3 ");
				Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    Log.i("onPreExecute", " 4 ");
				Dialog.setMessage(vLoadingMessage);
			    Log.i("onPreExecute", " 5 ");
				Dialog.setCancelable(false);
			    Log.i("onPreExecute", " 6 ");
			    Log.i("onPreExecute", " 7 ");
				
			} catch (Exception ex) {
				Log.i("onPreExecute-exce", " 8 " + ex.getMessage());
			}
		}
	
		@Override
		protected TableLayout doInBackground(String... params) {
		    try {
		    	Log.i("doInBackground", " 1 ");
		
		    	Log.i("doInBackground", " 2 ");
		    	String selectQuery="";
				selectQuery ="select FC_FareCardUniqueID, FullName  from (select *,(FClient_LastNm  || ' ' || FClient_FirstNm) AS FullName from FareClientData) as d ";
				Log.i("doInBackground", " 2.5 " +selectQuery);
				Log.i("doInBackground", " 3 ");
				Lib_TableDataBinderZebra_RawQuery vOb = new Lib_TableDataBinderZebra_RawQuery(getApplicationContext(), selectQuery);
				// A new detached TableLayout on the application context receives the rows, so
				// table_layout_showme is not touched from the worker thread.
				TableLayout vtemp_tab2 = new TableLayout(getApplicationContext());		
				Log.i("doInBackground", " 5 ");
				vOb.BuildTable(vtemp_tab2);
				return  vtemp_tab2;
		    } catch (Exception ex) {
		    	Log.i("doInBackground", " 6 ");
		    	Log.e("doInBackground-exce", String.valueOf(ex.getMessage()));
				Log.i("doInBackground", " 7 ");
				Log.i("doInBackground", " 8 ");
				// Any failure in the query or table build yields null instead of the table.
				return null;
		    }
		}
		
		@Override
		protected void  onPostExecute(TableLayout result) {
			 Log.i("onPostExecute-returndetails",result.toString());
	    	Log.i("onPostExecute", " 1 ");
	    	Log.i("onPostExecute", " 2 ");
	        TableRow row = new TableRow(getApplicationContext());
	        Log.i("onPostExecute", " 3 ");
	        // The wrapper row spans the parent's width and is 850 pixels high, since LayoutParams
	        // sizes are raw pixels; the built table is centered inside it.
	        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 850));
	        Log.i("onPostExecute", " 4 ");
	        row.setGravity(Gravity.CENTER);
	        Log.i("onPostExecute", " 5 ");
	        row.addView(result);
	        Log.i("onPostExecute", " 6 ");
	        
	        // A binder with an empty query is made only to call ClearTable, which empties the
	        // visible table before the new row is added.
	        Lib_TableDataBinderZebra_RawQuery vOb = new Lib_TableDataBinderZebra_RawQuery(getApplicationContext(), "");
			vOb.ClearTable(table_layout_showme);
       	 	
	    	table_layout_showme.addView(row);
	    	Log.i("onPostExecute", " 7 ");
	    	// INVISIBLE, unlike GONE in abc, keeps the progress bar's space in the layout.
	    	mProgressBar.setVisibility(View.INVISIBLE);
	    	vLoadButton.setVisibility(View.VISIBLE);
	    	Dialog.dismiss();
		}
	}
	
	/**
	 * Same flow as LoadTable, except the worker thread prepares a Looper before building the
	 * table.
	 */
	class LoadTable_type13 extends AsyncTask<String, String, TableLayout>{
		@Override
		protected void onPreExecute() {
			try {
				vLoadButton.setVisibility(View.INVISIBLE);
			    Log.i("onPreExecute", " 1 ");
	
			    mProgressBar.setVisibility(View.VISIBLE);
			    Log.i("onPreExecute", " 2 ");
				Dialog = new ProgressDialog(getApplicationContext());
			    Log.i("onPreExecute", " 3 ");
				Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    Log.i("onPreExecute", " 4 ");
				Dialog.setMessage(vLoadingMessage);
			    Log.i("onPreExecute", " 5 ");
				Dialog.setCancelable(false);
			    Log.i("onPreExecute", " 6 ");
			    Log.i("onPreExecute", " 7 ");		
			} catch (Exception ex) {
				Log.i("onPreExecute-exce", " 8 " + ex.getMessage());
			}
		}
	
		@Override
		protected TableLayout doInBackground(String... params) {
		    try {
		    	Log.i("doInBackground", " 1 ");
		
		    	Log.i("doInBackground", " 2 ");
		    	String selectQuery="";
				selectQuery ="select FC_FareCardUniqueID, FullName  from (select *,(FClient_LastNm  || ' ' || FClient_FirstNm) AS FullName from FareClientData) as d ";
				Log.i("doInBackground", " 2.5 " +selectQuery);
				Log.i("doInBackground", " 3 ");
				Lib_TableDataBinderZebra_RawQuery vOb = new Lib_TableDataBinderZebra_RawQuery(getApplicationContext(), selectQuery);
				TableLayout vtemp_tab2 = new TableLayout(getApplicationContext());		
				Log.i("doInBackground", " 5 ");
				// Gives this worker thread its own Looper; an exception here or from BuildTable
				// returns null through the catch below.
				Looper.prepare();
				vOb.BuildTable(vtemp_tab2);
				return  vtemp_tab2;
		    } catch (Exception ex) {
		    	Log.i("doInBackground", " 6 ");
		    	Log.e("doInBackground-exce", String.valueOf(ex.getMessage()));
				Log.i("doInBackground", " 7 ");
				Log.i("doInBackground", " 8 ");
				return null;
		    }
		}
		
		@Override
		protected void  onPostExecute(TableLayout result) {
			 Log.i("onPostExecute-returndetails",result.toString());
	    	Log.i("onPostExecute", " 1 ");
	    	Log.i("onPostExecute", " 2 ");
	        TableRow row = new TableRow(getApplicationContext());
	        Log.i("onPostExecute", " 3 ");
	        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 850));
	        Log.i("onPostExecute", " 4 ");
	        row.setGravity(Gravity.CENTER);
	        Log.i("onPostExecute", " 5 ");
	        row.addView(result);
	        Log.i("onPostExecute", " 6 ");
	        
	        Lib_TableDataBinderZebra_RawQuery vOb = new Lib_TableDataBinderZebra_RawQuery(getApplicationContext(), "");
			vOb.ClearTable(table_layout_showme);
       	 	
	    	table_layout_showme.addView(row);
	    	Log.i("onPostExecute", " 7 ");
	    	mProgressBar.setVisibility(View.INVISIBLE);
	    	vLoadButton.setVisibility(View.VISIBLE);
	    	Dialog.dismiss();
		}
	}
	
	/**
	 * Same onPreExecute and onPostExecute as LoadTable, but doInBackground builds nothing itself:
	 * it starts a thread that posts abc to the main thread and returns null without waiting.
	 */
	class LoadTable_type15 extends AsyncTask<String, String, TableLayout>{
		@Override
		protected void onPreExecute() {
			try {
				vLoadButton.setVisibility(View.INVISIBLE);
			    Log.i("onPreExecute", " 1 ");
	
			    mProgressBar.setVisibility(View.VISIBLE);
			    Log.i("onPreExecute", " 2 ");
				Dialog = new ProgressDialog(getApplicationContext());
			    Log.i("onPreExecute", " 3 ");
				Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    Log.i("onPreExecute", " 4 ");
				Dialog.setMessage(vLoadingMessage);
			    Log.i("onPreExecute", " 5 ");
				Dialog.setCancelable(false);
			    Log.i("onPreExecute", " 6 ");
			    Log.i("onPreExecute", " 7 ");		
			} catch (Exception ex) {
				Log.i("onPreExecute-exce", " 8 " + ex.getMessage());
			}
		}
	
		@Override
		protected TableLayout doInBackground(String... params) {
		    try {
		    	Log.i("doInBackground", " 1 ");
		    	Log.i("doInBackground", " 2 ");
		    	String selectQuery="";
				selectQuery ="select FC_FareCardUniqueID, FullName  from (select *,(FClient_LastNm  || ' ' || FClient_FirstNm) AS FullName from FareClientData) as d ";
				Log.i("doInBackground", " 2.5 " +selectQuery);
				Log.i("doInBackground", " 3 ");
				
				// abc then fills table_layout_showme directly on the main thread, at a time
				// independent of this task's onPostExecute.
				Thread t = new Thread(new Runnable() {
				  public void run() {
				runOnUiThread(new Runnable() {
				   public void run() {
					   abc();

				   }
				});
				  }
				});
				t.start();
				return  null;
		    } catch (Exception ex) {
		    	Log.i("doInBackground", " 6 ");
		    	Log.e("doInBackground-exce", String.valueOf(ex.getMessage()));
				Log.i("doInBackground", " 7 ");
				Log.i("doInBackground", " 8 ");
				return null;
		    }
		}
		
		@Override
		protected void  onPostExecute(TableLayout result) {
	    	Log.i("onPostExecute", " 1 ");
	    	Log.i("onPostExecute", " 2 ");
	        TableRow row = new TableRow(getApplicationContext());
	        Log.i("onPostExecute", " 3 ");
	        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 850));
	        Log.i("onPostExecute", " 4 ");
	        row.setGravity(Gravity.CENTER);
	        Log.i("onPostExecute", " 5 ");
	        row.addView(result);
	        Log.i("onPostExecute", " 6 ");
	        
	        Lib_TableDataBinderZebra_RawQuery vOb = new Lib_TableDataBinderZebra_RawQuery(getApplicationContext(), "");
			vOb.ClearTable(table_layout_showme);
       	 	
	    	table_layout_showme.addView(row);
	    	Log.i("onPostExecute", " 7 ");
	    	mProgressBar.setVisibility(View.INVISIBLE);
	    	vLoadButton.setVisibility(View.VISIBLE);
	    	Dialog.dismiss();
		}
	}
}
