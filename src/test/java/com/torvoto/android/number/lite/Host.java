package com.torvoto.android.number.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host (the phone) for the game tests: media, touches in camera units, and the clock. The
 * engine stand-in steps every 20 ms of main-looper time while the activity is resumed.
 */
final class Host {

	private Host() {
	}

	/** Every media source reads as a 500 ms clip, so MediaPlayer.create and prepare succeed. */
	static void setUpMedia() {
		// Every clip is 500 ms long, which is what the game tests time clip-end events against.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	/**
	 * Sends one touch (TouchEvent.ACTION_DOWN, ACTION_MOVE or ACTION_UP) at camera coordinates as a
	 * real MotionEvent on the activity's RenderSurfaceView, in that view's pixels (or as given when
	 * the view has no size yet).
	 */
	static void touch(SimpleBaseGameActivity activity, int action, float x, float y) {
		View view = find(activity.getWindow().getDecorView());
		// A view that has not been laid out has zero size; scaling then would send every touch to
		// 0, so the coordinates pass unscaled.
		if (view.getWidth() > 0 && view.getHeight() > 0) {
			Camera camera = activity.getEngine().getCamera();
			// For example, a 1600-px-wide view over an 800-unit camera sends x 100 as pixel 200.
			x = x * view.getWidth() / camera.getWidth();
			y = y * view.getHeight() / camera.getHeight();
		}
		// Down time and event time are both now; the engine sees each touch as fresh.
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		// The event goes back to the pool and must not be used after this.
		event.recycle();
	}

	/** Down at (x, y), then up there. */
	static void tap(SimpleBaseGameActivity activity, float x, float y) {
		touch(activity, TouchEvent.ACTION_DOWN, x, y);
		touch(activity, TouchEvent.ACTION_UP, x, y);
	}

	/** Down at (fromX, fromY), a move to (toX, toY), and up there. */
	static void drag(SimpleBaseGameActivity activity, float fromX, float fromY, float toX, float toY) {
		touch(activity, TouchEvent.ACTION_DOWN, fromX, fromY);
		touch(activity, TouchEvent.ACTION_MOVE, toX, toY);
		touch(activity, TouchEvent.ACTION_UP, toX, toY);
	}

	/** Advances the paused main looper, and with it the engine, by millis. */
	static void advance(long millis) {
		// Runs main-looper tasks due within millis and moves SystemClock on by the same amount.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts the activity that the intent names and brings it up to resumed, as the phone does. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return (T) Robolectric.buildActivity(type, intent).setup().get();
	}

	/** A field of owner, declared in its class or a superclass, whatever its access. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws ReflectiveOperationException {
		// No loop condition: it ends by returning or by rethrowing once Object has no such field.
		for (Class<?> type = owner.getClass();; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				if (type.getSuperclass() == null) {
					throw e;
				}
			}
		}
	}

	/** The entities attached to a scene, in attach order (the scene keeps no public list). */
	static List<Entity> children(Scene scene) throws ReflectiveOperationException {
		return field(scene, "mChildren");
	}

	private static RenderSurfaceView find(View view) {
		// Depth-first; returns null when the tree holds no RenderSurfaceView.
		if (view instanceof RenderSurfaceView) {
			return (RenderSurfaceView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				RenderSurfaceView found = find(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
