package com.SolleRix.LearnArabic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DrawingLetters extends AppCompatActivity {

	public DrawingLetters activity;
	public Button prevButton, nextButton;
	public int currentIndex = 0;
	public AdView adView;
	public View drawingHolder = null;
	public RelativeLayout.LayoutParams drawingLayoutParams = null;
	public ViewGroup drawingParent = null;
	public DrawingView drawingView;
	public Paint paint;
	/**
	 * Last valid index into soundIds and strokeIds (28 entries, 0 to 27); reaching it disables the
	 * next button.
	 */
	public int lastIndex = 27;
	public MediaPlayer mediaPlayer;
	/**
	 * Indexed by currentIndex together with strokeIds; both need 28 entries so indexes 0 to
	 * lastIndex stay valid.
	 */
	public final int[] soundIds = {
			R.raw.char1_ar,
			R.raw.char2_ar,
			R.raw.char3_ar,
			R.raw.char4_ar,
			R.raw.char5_ar,
			R.raw.char6_ar,
			R.raw.char7_ar,
			R.raw.char8_ar,
			R.raw.char9_ar,
			R.raw.char10_ar,
			R.raw.char11_ar,
			R.raw.char12_ar,
			R.raw.char13_ar,
			R.raw.char14_ar,
			R.raw.char15_ar,
			R.raw.char16_ar,
			R.raw.char17_ar,
			R.raw.char18_ar,
			R.raw.char19_ar,
			R.raw.char20_ar,
			R.raw.char21_ar,
			R.raw.char22_ar,
			R.raw.char23_ar,
			R.raw.char24_ar,
			R.raw.char25_ar,
			R.raw.char26_ar,
			R.raw.char27_ar,
			R.raw.char28_ar
	};
	public final int[] strokeIds = {
			R.drawable.capital_letters_stroke_01,
			R.drawable.capital_letters_stroke_02,
			R.drawable.capital_letters_stroke_03,
			R.drawable.capital_letters_stroke_04,
			R.drawable.capital_letters_stroke_05,
			R.drawable.capital_letters_stroke_06,
			R.drawable.capital_letters_stroke_07,
			R.drawable.capital_letters_stroke_08,
			R.drawable.capital_letters_stroke_09,
			R.drawable.capital_letters_stroke_10,
			R.drawable.capital_letters_stroke_11,
			R.drawable.capital_letters_stroke_12,
			R.drawable.capital_letters_stroke_13,
			R.drawable.capital_letters_stroke_14,
			R.drawable.capital_letters_stroke_15,
			R.drawable.capital_letters_stroke_16,
			R.drawable.capital_letters_stroke_17,
			R.drawable.capital_letters_stroke_18,
			R.drawable.capital_letters_stroke_19,
			R.drawable.capital_letters_stroke_20,
			R.drawable.capital_letters_stroke_21,
			R.drawable.capital_letters_stroke_22,
			R.drawable.capital_letters_stroke_23,
			R.drawable.capital_letters_stroke_24,
			R.drawable.capital_letters_stroke_25,
			R.drawable.capital_letters_stroke_26,
            R.drawable.capital_letters_stroke_27,
            R.drawable.capital_letters_stroke_28
	};

	// description: On Create activity
	// return: none
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.taw_drawing);
	}

	// description: Start the setup timer, which onPause cancels, until setup has run
	// return: none
	@Override
	public void onResume() {
		super.onResume();
		// Setup runs after a 500 ms delay. Until onFinish sets ready, Colored, back and Click
		// ignore presses, since paint and the buttons are still null.
		if (!ready) {
			initTimer.start();
		}
	}

	// description: use this boolean to make sure activity is ready
	public boolean ready = false;

	// description: Initialize global objects from the Android main Thread
	// return: none
	public CountDownTimer initTimer = new CountDownTimer(500, 1) {
		@Override
		public void onTick(long millisUntilFinished) { }
		@Override
		public void onFinish() {
			AdBanner();
			// Set before PlaySound, which uses it as the context.
			activity = DrawingLetters.this;
			nextButton = findViewById(R.id.nextId);
			prevButton = findViewById(R.id.prevId);
			drawingHolder = findViewById(R.id.drawingViewId);
			try {
				// The cast needs the holder to sit in a RelativeLayout; the params are kept so
				// every replacement view takes the same position and size.
				drawingLayoutParams = (RelativeLayout.LayoutParams) drawingHolder.getLayoutParams();
				drawingView = new DrawingView(DrawingLetters.this);
				drawingView.setLayoutParams(drawingLayoutParams);
			}
			catch (NullPointerException exc) {
				finish();
			}
			drawingParent = (ViewGroup) drawingHolder.getParent();
			// get index of old drawing view
			int index = drawingParent.indexOfChild(drawingHolder);
			// Removing and re-adding at the same index keeps the drawing view in the holder's
			// place among its siblings.
			drawingParent.removeView(drawingHolder);
			drawingParent.addView(drawingView, index);
			// initialize the paint
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setColor(getResources().getColor(R.color.black));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			// The cursor circle has a 30 px radius, so its outline is twice the stroke width
			// across.
			paint.setStrokeWidth(30);
			updatePrevButton();
			updateNextButton();
			// play sound for intro
			PlaySound(activity, currentIndex);
			// let the activity open
			ready = true;
		}
	};

	// description: On pause activity
	// return: none
	@Override
	public void onPause() {
		// The player is released, not paused; the sound is not replayed on return.
		initTimer.cancel();
		RealesSound();
		super.onPause();
	}

	// description: Load the banner ad
	// return: none
	public void AdBanner() {
		// Look up the AdView as a resource and load a request.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdFailureListener());
	}// end of AdBanner

	// description: On press in the activity select color
	// return: none
	public void Colored (View view) {
		// paint is null until setup finishes.
		if (ready) {
			switch (view.getId()) {
			case R.id.red:
				Toast.makeText(getApplicationContext(), "أحمر", Toast.LENGTH_SHORT).show();
				paint.setColor(getResources().getColor(R.color.red));
				break;
			case R.id.green:
				Toast.makeText(getApplicationContext(), "أخضر", Toast.LENGTH_SHORT).show();
				paint.setColor(getResources().getColor(R.color.green));
				break;
			case R.id.blue:
				Toast.makeText(getApplicationContext(), "أزرق", Toast.LENGTH_SHORT).show();
				paint.setColor(getResources().getColor(R.color.blue));
				break;
			case R.id.black:
				Toast.makeText(getApplicationContext(), "أسود", Toast.LENGTH_SHORT).show();
				paint.setColor(getResources().getColor(R.color.black));
				break;
			default :
				break;
			}
		}
	}// end of Colored

	// description: close the activity once it is ready
	// return: none
	public void back (View v) {
		if (ready) {
			finish();
		}
	}// end of back

	// description: function to play sound
	// return: MediaPlayer
	public MediaPlayer PlaySound (Context context, int index) {
		// Only one player is kept; the previous one is released before a new one is created.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		try {
			mediaPlayer = MediaPlayer.create(context, soundIds[index]);
			// MediaPlayer.create returns null when the resource cannot be prepared.
			if (mediaPlayer != null) {
				mediaPlayer.start();
			}
		}
		catch (NullPointerException e) {
			finish();
		}
		catch (IllegalStateException e) {
			// ignored
		}
		// May be null if creation failed.
		return mediaPlayer;
	}// end of play sound


	// description: function to stop the sound and release media player
	// return: none
	public void RealesSound() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}// end of realse sound

	// description: class drawing view which holds all pointers and canvas
	// return: none
	public class DrawingView extends View {
		//drawing path
		public Path strokePath;
		//drawing and canvas paint
		public Paint bitmapPaint, outlinePaint;
		//outline path
		public Path cursorPath;
		// view size
		public int mWidth, mHeight;
		//bitmap of the stroke directions
		public Bitmap strokeBitmap;
		// bitmap holding the finished strokes
		public Bitmap drawBitmap;
		// canvas drawing onto drawBitmap
		public Canvas drawCanvas;
		// last finger position
		public float lastX, lastY;

		// inside Constructor
		public DrawingView (Context context) {
			super(context);
			outlinePaint = new Paint();
			cursorPath = new Path();
			outlinePaint.setAntiAlias(true);
			outlinePaint.setColor(Color.BLACK);
			outlinePaint.setStyle(Paint.Style.STROKE);
			outlinePaint.setStrokeJoin(Paint.Join.MITER);
			outlinePaint.setStrokeWidth(4);
			bitmapPaint = new Paint(Paint.DITHER_FLAG);
			strokePath = new Path();
		}

		// description: On draw the canvas in view
		// return: none
		@Override
		public void onDraw (Canvas canvas) {
			super.onDraw(canvas);
			// draw view
			canvas.drawBitmap(drawBitmap, 0, 0, bitmapPaint);
			//draw stroke
			canvas.drawPath(strokePath, paint);
			//draw cursor outline
			canvas.drawPath(cursorPath, outlinePaint);
		}

		// description: On view size changed, create the bitmaps
		// return: none
		@Override
		public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
			super.onSizeChanged(width, height, oldWidth, oldHeight);
			try {
				// view given size
				drawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				// The guide is picked from currentIndex when the view is sized, which is why a
				// letter change needs a new view.
				strokeBitmap = BitmapFactory.decodeResource(getResources(), strokeIds[currentIndex]);
			}
			catch (IllegalArgumentException exc) {
				finish();
				return;
			}
			// draw view
			drawCanvas = new Canvas(drawBitmap);
			// scale the stroke guide onto the canvas
			drawCanvas.drawBitmap(strokeBitmap, new Rect(0, 0, strokeBitmap.getWidth(), strokeBitmap.getHeight()), new Rect(0, 0, drawCanvas.getWidth(), drawCanvas.getHeight()), bitmapPaint);
		}

		// description: On touch event in view listener
		// return: boolean true
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float touchX = event.getX();
			float touchY = event.getY();
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					strokePath.reset();
					strokePath.moveTo(touchX, touchY);
					lastX = touchX;
					lastY = touchY;
					invalidate();
					break;
				case MotionEvent.ACTION_MOVE:
					float moveX = Math.abs(touchX - lastX);
					float moveY = Math.abs(touchY - lastY);
					// Moves under 4 px on both axes are skipped to ignore jitter. The previous
					// point becomes the control point and the midpoint becomes the end: from
					// (10,10) to (20,14) the curve ends at (15,12).
					if (moveX >= 4 || moveY >= 4) {
						strokePath.quadTo(lastX, lastY, (lastX + touchX) / 2, (lastY + touchY) / 2);
						lastX = touchX;
						lastY = touchY;
						// draw outline cursor
						cursorPath.reset();
						cursorPath.addCircle(lastX, lastY, 30, Path.Direction.CW);
					}
					invalidate();
					break;
				case MotionEvent.ACTION_UP:
					// Extends the stroke from the last midpoint to the last accepted point; the up
					// position itself is not added.
					strokePath.lineTo(lastX, lastY);
					// clear outline cursor
					cursorPath.reset();
					// draw on canvas onto bitmap
					drawCanvas.drawPath(strokePath, paint);
					// don't keep the path
					strokePath.reset();
					invalidate();
					break;
			}
			// Returning true keeps MOVE and UP events coming after DOWN.
			return true;
		}

		// description: function to reset the canvas, allowed for redraw
		// return: none
		public void resetCanvas() {
			// Drops the bitmaps so they can be collected; the view must not be drawn afterwards.
			strokeBitmap = null;
			drawBitmap = null;
			System.gc();
		}
	}

	// description: replace the drawing view with a fresh one at the same position
	// return: none
	public final void replaceDrawingView() {
		// A fresh view clears the drawing and, on its next layout, loads the guide for
		// currentIndex.
		ViewGroup parentView = drawingParent;
		// get index of old drawing view
		int index = parentView.indexOfChild(drawingView);
		drawingView.resetCanvas();
		drawingView = null;
		parentView.removeViewAt(index);
		// create new drawing view
		drawingView = new DrawingView(this);
		drawingView.setLayoutParams(drawingLayoutParams);
		// add new drawing view in same index of old drawing view
		parentView.addView(drawingView, index);
	}

	// description: update previous button
	// return: none
	public final void updatePrevButton() {
		// Besides dimming, the button stops taking clicks; Click also checks the bounds again.
		if (currentIndex == 0) {
			prevButton.setAlpha(0.5f);
			prevButton.setClickable(false);
		}
		else {
			prevButton.setAlpha(1.0f);
			prevButton.setClickable(true);
		}
	}

	// description: update next button
	// return: none
	public final void updateNextButton() {
		if (currentIndex == lastIndex) {
			nextButton.setAlpha(0.5f);
			nextButton.setClickable(false);
		}
		else {
			nextButton.setAlpha(1.0f);
			nextButton.setClickable(true);
		}
	}

	// description: On click in buttons, button listener
	// return: none
	public void Click (View view) {
		if (ready) {
			switch (view.getId()) {
				case R.id.playId:
					// Clears the drawing and keeps the current letter.
					replaceDrawingView();
					break;
				case R.id.prevId:
					// The new view is laid out after this handler returns, so its onSizeChanged
					// already sees the changed index.
					replaceDrawingView();
					if (currentIndex > 0) {
						--currentIndex;
						updateNextButton();
						updatePrevButton();
						// play sound
						PlaySound(activity, currentIndex);
					}
					break;
				case R.id.nextId:
					replaceDrawingView();
					if (currentIndex < lastIndex) {
						++currentIndex;
						updateNextButton();
						updatePrevButton();
						// play sound
						PlaySound(activity, currentIndex);
					}
					break;
				default :
					break;
			}
		}
	}// end of Click

	// description: disabled the backPressed button
	// return: none
	@Override
	public void onBackPressed() {
	}

}
