/*
 * Activity whose public methods take a View and act as button handlers for maintenance of the
 * local database. One copies the "shahdriver" database file from the app's data directory to DCIM
 * on external storage. Others use DatabaseHandler to export, count, empty or drop the
 * AndroidFCScanTXN table. Every failure is only logged, so the user gets no visible result either
 * way.
 */
package com.obrifen.shah.driver;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TableLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class RescueDataManager extends Activity
{

	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result = "";
	public TableLayout table_layout = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rescuedatamanager);
		table_layout = (TableLayout) findViewById(R.id.tableLayout1);
	}

	public void fnBackupDB(View v)
	{
		try
		{
			// Fades the pressed view from full to 0.8 opacity as tap feedback.
			AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
			v.startAnimation(buttonClick);
			Log.i("DBBack ", " 1");

			try
			{
				// sd and rootsd are both the external storage root; dcim is built from the latter.
				File sd = Environment.getExternalStorageDirectory();
				File data = Environment.getDataDirectory();
				File rootsd = Environment.getExternalStorageDirectory();
				File dcim = new File(rootsd.getAbsolutePath() + "/DCIM");

				Log.i("DBBack ", " 2");

				// When external storage is not writable, nothing is copied and no error is
				// reported.
				if (sd.canWrite())
				{
					Log.i("DBBack ", " 3");

					// Resolved against the data directory, e.g. "/data" plus this gives
					// /data/data/<package>/databases/shahdriver. File collapses the doubled
					// slashes.
					String currentDBPath = "data//"
							+ getApplicationContext().getPackageName()
							+ "//databases//shahdriver";
					Log.i("currentDBPath ", currentDBPath);
					Log.i("backupDBPath ", "shahdriver");
					File currentDB = new File(data, currentDBPath);

					// FileOutputStream replaces any earlier backup of the same name. If the DCIM
					// folder does not exist, opening it throws and the catch below logs the
					// failure.
					File backupDB = new File(dcim, "shahdriver");

					Log.i("backupDBPath_backupDB ", backupDB.getAbsolutePath());
					Log.i("DBBack ", " 4");
					if (currentDB.exists())
					{
						Log.i("DBBack ", " 5");
						FileChannel src = null;
						FileChannel dst = null;
						try
						{
							src = new FileInputStream(currentDB)
									.getChannel();

							Log.i("DBBack ", " 6");
							dst = new FileOutputStream(backupDB)
									.getChannel();
							Log.i("DBBack ", " 7");
							// Copies the whole source, src.size() bytes, into the destination
							// starting at offset 0.
							dst.transferFrom(src, 0, src.size());
							Log.i("DBBack ", " 8");
						}
						finally
						{
							// The nested finally closes dst even if closing src throws.
							try
							{
								if (src != null)
									src.close();
							}
							finally
							{
								if (dst != null)
									dst.close();
							}
						}
					}
					else
					{
						Log.i("DBBack ", " 9 - currentDB not exists");
					}
				}
			}
			catch (Exception e)
			{
				Log.e("Catch-fnBackupDB ", " 1" + e.getMessage());
			}
		}
		catch (Exception ex)
		{
			Log.e("Catch-fnBackupDB ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnBackupDB ", " 1");
		}
	}

	/**
	 * Leaves the export work to DatabaseHandler.exportDB and logs only whether it returned or
	 * threw.
	 */
	public void fnGetAndCreateScanStructure22222(View v)
	{
		try
		{
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());

			db.exportDB();
			Log.e("Catch ", " export donnnnnnne msg");
		}

		catch (Exception ex)
		{
			Log.e("Catch ", " fnDriverLoginLogout msg" + ex.getMessage());
		}

	}

	/**
	 * Only plays the press animation.
	 */
	public void fnGetAndCreateScanStructure(View v)
	{
		AlphaAnimation buttonClick = null;
		try
		{
			buttonClick = new AlphaAnimation(1F, 0.8F);
			v.startAnimation(buttonClick);
		}
		catch (Exception ex)
		{
			Log.e("Catch-fnGetAndCreateScanStructure ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnGetAndCreateScanStructure ", " 1");
		}
	}

	public void fnGetDataFromServer(View v)
	{
		try
		{
			Log.i("fnGetDataFromServer ", " 2");

		}
		catch (Exception ex)
		{
			Log.e("Catch-fnGetDataFromServer ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnGetDataFromServer ", " 1");
		}
	}

	/**
	 * The animation runs outside the try, so an error there propagates to the caller. The count is
	 * only written to the log.
	 */
	public void fnScanDataRecordCount(View v)
	{
		AlphaAnimation buttonClick = null;
		buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);

		try
		{

			DatabaseHandler db = new DatabaseHandler(getApplicationContext());

			Log.i("Setup", "01");
			String vFC_RecordCount = db
					.Rec_Count_From_SpecifiedTable("AndroidFCScanTXN");
			Log.i("RecordCount", vFC_RecordCount);
			Log.i("fnScanDataRecordCount ", " 1");

		}
		catch (Exception ex)
		{
			Log.e("Catch-fnScanDataRecordCount ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnScanDataRecordCount ", " 1");
		}

	}

	/**
	 * Reads column 0 of the scan column name table through the common utility and only logs
	 * progress.
	 */
	public void fnShowStoredData(View v)
	{
		try
		{

			Log.i("fnShowStoredData", "1");
			Log.i("fnShowStoredData", "2");
			Lib_Obrifen_Common_Util vob = new Lib_Obrifen_Common_Util();
			vob.get_i_Th_Column_from_MD_Arry(0, Lib_Util_Database.vScan_Columns_Ary_Name);

		}
		catch (Exception ex)
		{
			Log.i("fnShowStoredData", String.valueOf(ex.getMessage()));
		}

		Log.i("fnShowStoredData ", " 1");
	}

	public void fnDeleteScanTableRecords(View v)
	{
		try
		{

			DatabaseHandler db = new DatabaseHandler(getApplicationContext());

			Log.i("fnDeleteScanTableRecords", "01");
			// Removes the rows but keeps the table, unlike fnDeleteEntireScanTable, which drops
			// the table itself.
			db.DeleteRecordsFromSpecifiedTable("AndroidFCScanTXN");
			Log.i("fnDeleteScanTableRecords ", " 1");

		}
		catch (Exception ex)
		{
			Log.e("Catch-fnDeleteScanTableRecords ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnDeleteScanTableRecords ", " 1");
		}
	}

	public void fnDeleteEntireScanTable(View v)
	{
		try
		{

			DatabaseHandler db = new DatabaseHandler(getApplicationContext());

			Log.i("fnDeleteEntireScanTable", "01");
			db.DropSpecifiedTable("AndroidFCScanTXN");
			Log.i("fnDeleteEntireScanTable ", " 1");

		}
		catch (Exception ex)
		{
			Log.e("Catch-fnDeleteEntireScanTable ", " 1" + ex.getMessage());
		}
		finally
		{
			Log.i("Finally-fnDeleteEntireScanTable ", " 1");
		}
	}
}
