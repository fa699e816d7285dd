package com.obrifen.shah.driver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

/**
 * Signature screen. The signature drawn on the pad is stored as a Driver_DigitalSign row for the
 * given TripID and TripType. Opened from a trip (the "" extra is "FromTripScreen") it returns to
 * B05_SingleTripAction; opened from the settings menu ("FromDriverSignature") it just closes.
 */
public class B54_DigitalSignature extends Lib_ObrifenActivity {

	String vTripID = "";
	String vTripType = "";
	String vFrom = "";
	Object_SingleTrip vCurrentTripObject;
	SignaturePad vSignaturePad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b54_digitalsignature);
		fnCreateMasterPage(this,
				(ImageView) findViewById(R.id.btnDriverIcon),
				(TextView) findViewById(R.id.txtDriverName),
				(TextView) findViewById(R.id.CompanyName));

		// The pad fills the container the layout keeps for it.
		vSignaturePad = new SignaturePad(this);
		((LinearLayout) findViewById(R.id.LL_SignaturePad)).addView(vSignaturePad,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		// The trip object comes only from B05; from the menu it stays null.
		try {
			Bundle intent_Bundle = getIntent().getExtras();
			vTripID = intent_Bundle.getString("TripID");
			vTripType = intent_Bundle.getString("TripType");
			vFrom = intent_Bundle.getString("");
			vCurrentTripObject = (Object_SingleTrip) intent_Bundle.getSerializable("OBJ_vSingleSelectedTripListObject");
		} catch (Exception ex) {
			Log.e("B54_DigitalSignature Bundle_EXCP=", ex.toString());
		}
	}

	public void fnSaveSignature(View v) {
		AlphaAnimation btnAni = new AlphaAnimation(1, (float) 0.8);
		v.startAnimation(btnAni);

		try {
			// PNG, then URL-safe Base64 on one line: only letters, digits, '-', '_' and '=', so the
			// upload separators $$$$$ ##### +++++ can never occur in the stored text.
			ByteArrayOutputStream vPngStream = new ByteArrayOutputStream();
			vSignaturePad.getSignatureBitmap().compress(Bitmap.CompressFormat.PNG, 100, vPngStream);
			String vDigitalSign_Text = Base64.encodeToString(vPngStream.toByteArray(), Base64.NO_WRAP | Base64.URL_SAFE);

			Manager_DigSignature_TXN vObj_DigSign = new Manager_DigSignature_TXN(this);
			vObj_DigSign.fnInserTable_DigSignature_TXN("1", vDigitalSign_Text, vTripID, vTripType, "UNPROCESSED");

			if ("FromTripScreen".equals(vFrom)) {
				Intent i = new Intent(this, B05_SingleTripAction.class);
				i.putExtra("TripID", vTripID);
				i.putExtra("OBJ_vSingleSelectedTripListObject", vCurrentTripObject);
				i.putExtra("IsBackFromDigSignScreen", "YES");
				// B05 waits beneath this screen; CLEAR_TOP replaces it with one that reads these
				// extras and shows the signature as completed.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
			finish();
		} catch (Exception ex) {
			Log.e("Catch ", " fnSaveSignature msg" + ex.getMessage());
		} finally {
			Log.i("Finally ", " fnSaveSignature");
		}
	}

	public void fnClearSignature(View v) {
		AlphaAnimation btnAni = new AlphaAnimation(1, (float) 0.8);
		v.startAnimation(btnAni);

		try {
			vSignaturePad.clear();
		} catch (Exception ex) {
			Log.e("Catch ", " fnClearSignature msg" + ex.getMessage());
		} finally {
			Log.i("Finally ", " fnClearSignature");
		}
	}

	/**
	 * The pad: every stroke drawn with a finger is kept in one path, drawn black on white.
	 */
	static class SignaturePad extends View {
		Path vSignPath = new Path();
		Paint vSignPaint = new Paint();

		SignaturePad(Context ctx) {
			super(ctx);
			setBackgroundColor(Color.WHITE);
			vSignPaint.setAntiAlias(true);
			vSignPaint.setColor(Color.BLACK);
			vSignPaint.setStyle(Paint.Style.STROKE);
			vSignPaint.setStrokeWidth(4f);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawPath(vSignPath, vSignPaint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				vSignPath.moveTo(event.getX(), event.getY());
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				vSignPath.lineTo(event.getX(), event.getY());
			}
			invalidate();
			return true;
		}

		void clear() {
			vSignPath.reset();
			invalidate();
		}

		// The pad as drawn, at its on-screen size.
		Bitmap getSignatureBitmap() {
			Bitmap vBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
			Canvas vCanvas = new Canvas(vBitmap);
			vCanvas.drawColor(Color.WHITE);
			vCanvas.drawPath(vSignPath, vSignPaint);
			return vBitmap;
		}
	}
}
