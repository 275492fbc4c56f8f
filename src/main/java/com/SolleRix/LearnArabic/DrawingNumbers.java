/*
 * Lets the user trace the numbers one to ten. Each screen stretches a number image over a custom
 * view, plays that number's sound and keeps finger strokes on a bitmap laid over the image. Setup
 * runs in a CountDownTimer's onFinish 500 ms after onResume. It finds the buttons, swaps the
 * layout's placeholder for a DrawingView, builds the shared stroke paint and then sets ready, and
 * every click handler does nothing until then. Next and prev move currentIndex; every press, play
 * included, throws the drawing view away for a fresh one that loads the current index's image when
 * laid out.
 */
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

public class DrawingNumbers extends AppCompatActivity {
    /**
     * Set to this activity in the setup timer's onFinish and passed to PlaySound as its Context;
     * null until then.
     */
    public DrawingNumbers activity;

    public Button nextButton = null;
    public Button prevButton = null;

    public AdView adView;

    public DrawingView drawingView = null;

    /**
     * Index into both soundIds and imageIds, kept between 0 and maxIndex by Click.
     */
    public int currentIndex = 0;
    public View drawingPlaceholder = null;
    /**
     * Taken from the layout's placeholder and reused for every DrawingView, so each replacement
     * occupies the placeholder's spot.
     */
    public RelativeLayout.LayoutParams drawingLayoutParams = null;
    /**
     * Parent of the placeholder; recreateDrawingView swaps the drawing view in and out of it.
     */
    public ViewGroup drawingContainer = null;

    /**
     * Shared by every DrawingView for the live stroke and for strokes committed to its bitmap;
     * built in onFinish, so a chosen color lasts across recreated views.
     */
    public Paint paint;

    // Index of the last number
    public int maxIndex = 9;

    // Sound and tracing image resources for the numbers 1 to 10, by index
    public final int[] soundIds = {R.raw.num_1,R.raw.num_2, R.raw.num_3, R.raw.num_4, R.raw.num_5,
            R.raw.num_6, R.raw.num_7, R.raw.num_8, R.raw.num_9, R.raw.num_10};

    /**
     * Must stay the same length as soundIds, with maxIndex one less than that length, because
     * currentIndex indexes both arrays.
     */
    public final int[] imageIds = {R.drawable.painte_a1,R.drawable.painte_a2, R.drawable.painte_a3,
            R.drawable.painte_a4, R.drawable.painte_a5, R.drawable.painte_a6, R.drawable.painte_a7,
            R.drawable.painte_a8, R.drawable.painte_a9, R.drawable.painte_a10};

    public CountDownTimer initTimer;
    public MediaPlayer mediaPlayer;

    /**
     * Gates every click handler and back; false until the setup timer finishes, and never set back
     * to false.
     */
    public boolean ready = false;

    /**
     * Loads a banner into the layout's ad view; called once, from the setup timer.
     */
    public void AdBanner (){
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdFailureListener());
    }

    /**
     * Every button first replaces the drawing view, so the current strokes are erased even when
     * the index cannot move.
     */
    public void Click(View v){
        if(ready) {
            switch (v.getId()) {
                case R.id.nextId:
                    // The new view only loads its image in onSizeChanged, when it is laid out
                    // after this handler returns, so it picks up the index changed below. Example:
                    // at index 3, next sets 4, shows imageIds[4] and plays soundIds[4].
                    recreateDrawingView();
                    // At the last index the index stays put and no sound plays, but the drawing is
                    // still cleared.
                    if (currentIndex < maxIndex) {
                        currentIndex += 1;
                        updateNextButton();
                        updatePrevButton();
                        PlaySound(activity, currentIndex);
                    }
                    break;

                case R.id.prevId:
                    recreateDrawingView();
                    if (currentIndex > 0) {
                        currentIndex -= 1;
                        updateNextButton();
                        updatePrevButton();
                        PlaySound(activity, currentIndex);
                    }
                    break;

                // Play only clears the drawing; it does not replay the sound.
                case R.id.playId:
                    recreateDrawingView();
                    break;
            }
        }
    }

    /**
     * Changing paint's color affects the live stroke and later ones; strokes already on the bitmap
     * keep the color they were drawn with.
     */
    public void Colored(View v){
        if(ready){
            switch(v.getId()){
                case R.id.red:
                    Toast.makeText(getApplicationContext(), "أحمر",Toast.LENGTH_SHORT).show();
                    paint.setColor(getResources().getColor(R.color.red));
                    break;
                case R.id.blue:
                    Toast.makeText(getApplicationContext(), "أزرق",Toast.LENGTH_SHORT).show();
                    paint.setColor(getResources().getColor(R.color.blue));
                    break;
                case R.id.black:
                    Toast.makeText(getApplicationContext(), "أسود",Toast.LENGTH_SHORT).show();
                    paint.setColor(getResources().getColor(R.color.black));
                    break;
                case R.id.green:
                    Toast.makeText(getApplicationContext(), "أخضر",Toast.LENGTH_SHORT).show();
                    paint.setColor(getResources().getColor(R.color.green));
                    break;
            }
        }
    }

    /**
     * This class allows the user to draw, etc.
     */
    public class DrawingView extends View {
        /**
         * Canvas over canvasBitmap; finished strokes are drawn into it so they persist between
         * frames.
         */
        public Canvas drawCanvas;
        public Bitmap canvasBitmap;
        public Bitmap sourceBitmap;
        /**
         * Circle marking the finger's latest accepted point, drawn with the thin black
         * strokePaint.
         */
        public Path dotPath;
        public Paint bitmapPaint;
        /**
         * Stroke under the finger, drawn live with the activity's paint until the finger lifts.
         */
        public Path strokePath;
        public Paint strokePaint;
        /**
         * Last touch point accepted into strokePath.
         */
        public float lastX, lastY;

        public DrawingView(Context context) {
            super(context);
            dotPath = new Path();
            strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(Color.BLACK);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeJoin(Paint.Join.MITER);
            strokePaint.setStrokeWidth(4f);
            bitmapPaint = new Paint(Paint.DITHER_FLAG);
            strokePath = new Path();
        }

        /**
         * Layers back to front: committed bitmap, then the live stroke, then the dot, so the
         * finger marker stays on top.
         */
        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            /** draw the previous stored strokes from internal bitmap */
            canvas.drawBitmap(canvasBitmap, 0, 0, bitmapPaint);
            // draw the actual stroke
            canvas.drawPath(strokePath, paint);
            // draw the current point
            canvas.drawPath(dotPath, strokePaint);
        }

        /**
         * Runs when the view first gets a size and on any later change; each run builds a new
         * bitmap, so earlier strokes are lost.
         */
        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            // The number image is stretched from its own bounds onto the whole view, so its aspect
            // ratio follows the view, not the image.
            super.onSizeChanged(w, h, oldw, oldh);
            // try creating the drawing bitmap and loading the current number image
            try {
                // createBitmap throws IllegalArgumentException for a zero width or height, which
                // closes the activity below.
                canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                // Reads currentIndex at layout time, not at construction.
                sourceBitmap = BitmapFactory.decodeResource(getResources(), imageIds[currentIndex]);
            }
            catch(IllegalArgumentException ae){
                // invalid size - finish activity
                finish();
                return;
            }
            // initiate actual draw canvas
            drawCanvas = new Canvas(canvasBitmap);
            // draw in the initial bitmap from the number image
            drawCanvas.drawBitmap(sourceBitmap,
                    new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()),
                    new Rect(0, 0, drawCanvas.getWidth(), drawCanvas.getHeight()), bitmapPaint);
        }

        /**
         * Returns true for every event; without consuming the down event the view would not get
         * the move and up events that follow.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float tx = event.getX();
            float ty = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // user begins touch, start the path
                    strokePath.reset();
                    // starting coordinate is touch coordinate
                    strokePath.moveTo(tx, ty);
                    lastX = tx;
                    lastY = ty;
                    // invalidate view - we have new drawing onscreen
                    invalidate();
                    break;
                // Each accepted move adds a quadratic curve with the previous point as control,
                // ending halfway to the new point, which rounds off corners. Example: last (10,
                // 10), touch (20, 14): dx is 10, so the curve ends at (15, 12) and the last point
                // becomes (20, 14).
                case MotionEvent.ACTION_MOVE:
                    // Moves under 4 px on both axes are skipped and lastX, lastY stay put, so
                    // jitter adds nothing until the finger is far enough from the last accepted
                    // point.
                    float dx = Math.abs(tx - lastX);
                    float dy = Math.abs(ty - lastY);
                    // we track some movement to start a stroke - small movements ignored
                    if (dx >= 4 || dy >= 4) {
                        // curve to current touch point
                        strokePath.quadTo(lastX, lastY, (tx + lastX) / 2, (ty + lastY) / 2);
                        // lastX and lastY keep track of the last move
                        lastX = tx;
                        lastY = ty;
                        // draw active point
                        dotPath.reset();
                        // Radius 30 circle at the newest point; invalidate below still runs for
                        // skipped moves.
                        dotPath.addCircle(lastX, lastY, 30, Path.Direction.CW);
                    }
                    // invalidate view - we have new drawing onscreen
                    invalidate();
                    break;
                // lineTo fills the gap from the last curve's midpoint end to the last accepted
                // point; the stroke is then baked into the bitmap with the current paint and
                // cleared so onDraw stops drawing it live.
                case MotionEvent.ACTION_UP:
                    // up touch, complete the path, but finish at the last point moved to
                    strokePath.lineTo(lastX, lastY);
                    // clear the active point
                    dotPath.reset();
                    // transfer the completed path to the bitmap canvas
                    drawCanvas.drawPath(strokePath, paint);
                    strokePath.reset();
                    // invalidate view - changes onscreen
                    invalidate();
                    break;
                default:
                    break;
            }
            return true;
        }

        /**
         * Drops both bitmap references and asks the VM to collect; the view cannot be drawn
         * afterwards since onDraw needs canvasBitmap, and recreateDrawingView detaches it right
         * away.
         */
        public void resetCanvas() {
            /** removing bitmap references to reduce memory footprint */
            canvasBitmap = null;
            sourceBitmap = null;
            System.gc();
        }
    }

    /**
     * Releases any current player so only one sound plays, then creates one for soundIds[whichId]
     * and starts it. MediaPlayer.create returns null when it fails, in which case nothing plays
     * and null is returned. whichId must be a valid soundIds index.
     */
    public MediaPlayer PlaySound(Context context, int whichId) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            mediaPlayer = MediaPlayer.create(context, soundIds[whichId]);
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (NullPointerException e) {
            finish();
        }
        catch (IllegalStateException se) {

        }
        return mediaPlayer;
    }

    /**
     * Frees the player; onPause calls it so no sound continues once the screen is left.
     */
    public void RealesSound() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Replaces the drawing view with a new one at the same child index and with the same layout
     * params, clearing all strokes. Needs drawingContainer and drawingView from setup, so it is
     * only reached behind ready.
     */
    public final void recreateDrawingView() {
        int indexInParent = drawingContainer.indexOfChild(drawingView);
        // Bitmaps are dropped before the view is detached; the new view gets its own when it is
        // laid out.
        drawingView.resetCanvas();
        drawingView = null;
        drawingContainer.removeViewAt(indexInParent);
        drawingView = new DrawingView(this);
        drawingView.setLayoutParams(drawingLayoutParams);
        drawingContainer.addView(drawingView, indexInParent);
    }

    /**
     * At the last index dims the button to half opacity and stops its clicks; otherwise restores
     * both.
     */
    public final void updateNextButton() {
        if (currentIndex == maxIndex) {
            nextButton.setAlpha(0.5f);
            nextButton.setClickable(false);
        } else {
            nextButton.setAlpha(1.0f);
            nextButton.setClickable(true);
        }
    }

    /**
     * Same as updateNextButton, for the first index.
     */
    public final void updatePrevButton() {
        if (currentIndex == 0) {
            prevButton.setAlpha(0.5f);
            prevButton.setClickable(false);
        } else {
            prevButton.setAlpha(1.0f);
            prevButton.setClickable(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taw_drawing);
        // All setup waits 500 ms after onResume starts initTimer. Clicks in that window are ignored
        // because ready is still false. onTick is empty, so the 1 ms interval has no effect.
        initTimer = new CountDownTimer(500, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            // Runs all setup once the 500 ms have passed.
            @Override
            public void onFinish() {
                AdBanner();
                activity = DrawingNumbers.this;

                currentIndex = 0;
                nextButton = findViewById(R.id.nextId);
                prevButton = findViewById(R.id.prevId);

                // Replace the placeholder view with the drawing view
                drawingPlaceholder = findViewById(R.id.drawingViewId);
                try {
                    // The cast requires the placeholder to sit in a RelativeLayout.
                    drawingLayoutParams = (RelativeLayout.LayoutParams) drawingPlaceholder.getLayoutParams();
                    drawingView = new DrawingView(activity);
                    drawingView.setLayoutParams(drawingLayoutParams);
                } catch (NullPointerException e) {
                    finish();
                }
                // The drawing view takes the placeholder's index, keeping its place in the
                // parent's child order.
                drawingContainer = (ViewGroup) drawingPlaceholder.getParent();
                int indexInParent = drawingContainer.indexOfChild(drawingPlaceholder);
                drawingContainer.removeView(drawingPlaceholder);
                drawingContainer.addView(drawingView, indexInParent);


                // Starting brush is black, 30 px wide with round caps and joins; Colored changes
                // only its color.
                paint = new Paint();
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setColor(getResources().getColor(R.color.black));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeWidth(30);

                updatePrevButton();
                updateNextButton();

                PlaySound(activity, currentIndex);
                // Set last, so no handler can reach a field before it is assigned.
                ready = true;
            }
        };
    }

    /**
     * Until setup has run, starts its timer, which onPause cancels.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Once setup has run, resuming skips it, keeping the current number and strokes.
        if (!ready) {
            initTimer.start();
        }
    }

    @Override
    public void onPause() {
        // Cancelling means a pause within the 500 ms skips setup; because ready stays false, the
        // next onResume starts the full wait again.
        initTimer.cancel();
        RealesSound();
        super.onPause();
    }

    /**
     * Only the on-screen back button closes the screen, and only after setup.
     */
    public void back(View v)
    {  if(ready)
       finish();
    }

    /**
     * Left empty so the system back action does nothing here.
     */
    @Override
    public void onBackPressed()
    {

    }
}
