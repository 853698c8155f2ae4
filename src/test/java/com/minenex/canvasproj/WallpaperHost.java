/*
 * Test support shared by the service tests, plus a runnable demo. BitmapHolder stands in for the
 * surface, start brings an engine up, game reaches the engine's private thread, and waitForFrames
 * polls the post count. run copies pref.* system properties into the default shared preferences
 * before starting, lets the wallpaper draw for five seconds, then saves the last frame as a PNG
 * and prints the ground and actor summaries.
 */
package com.minenex.canvasproj;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

/**
 * The start example, not part of the program: it plays the system's part for the wallpaper as
 * the live wallpaper picker would, on a phone-sized surface over a Bitmap. Run it with
 * mvn -q test -Dtest=WallpaperHost, optionally with -Dpref.KEY=value settings such as
 * -Dpref.seed=42 -Dpref.world_rand=false -Dpref.screen_gridsize=96.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperHost {
	/**
	 * On the default 64-pixel grid this is 12 columns by 20 rows.
	 */
	static final int WIDTH = 720, HEIGHT = 1280;
	
	/**
	 * A surface that draws into a Bitmap and counts the frames posted.
	 */
	static class BitmapHolder extends ShadowSurfaceView.FakeSurfaceHolder {
		final Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		/**
		 * Written by the game thread and read by the test thread.
		 */
		volatile int posts;
		
		@Override
		public Canvas lockCanvas() {
			// Every frame draws into the same bitmap, so it always holds the latest frame.
			return new Canvas(bitmap);
		}
		
		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			// Only counts, since the drawing is already in the bitmap.
			posts++;
		}
	}
	
	/**
	 * The engine as the system starts it: created, given its surface and shown.
	 */
	static WallpaperService.Engine start(BitmapHolder holder) {
		WallpaperService.Engine engine = Robolectric.setupService(GameWallpaperService.class).onCreateEngine();
		// The size is set before the wallpaper is shown, so it is in place when the first visible
		// frame builds the world.
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, WIDTH, HEIGHT);
		engine.onVisibilityChanged(true);
		return engine;
	}
	
	/**
	 * The engine's game thread, which the system never sees.
	 */
	static GameThread game(WallpaperService.Engine engine) throws Exception {
		// The engine must have a field named game, or getDeclaredField throws
		// NoSuchFieldException.
		Field field = engine.getClass().getDeclaredField("game");
		field.setAccessible(true);
		return (GameThread) field.get(engine);
	}
	
	static void waitForFrames(BitmapHolder holder, int frames) throws InterruptedException {
		// Gives up after 200 polls of 50 ms, about 10 s, without failing, so callers assert the
		// count themselves.
		for (int i = 0; i < 200 && holder.posts < frames; i++) {
			Thread.sleep(50);
		}
	}
	
	static Map<String, Integer> groundCounts(GameWorld world) {
		Map<String, Integer> counts = new TreeMap<String, Integer>();
		for (Map<Integer, GameGroundObject> column : world.world_ground.values()) {
			for (GameGroundObject ground : column.values()) {
				String kind = ground.getClass().getSimpleName();
				// Counts per simple class name, and the TreeMap prints the names sorted.
				counts.put(kind, counts.containsKey(kind) ? counts.get(kind) + 1 : 1);
			}
		}
		return counts;
	}
	
	static String actors(GameWorld world) {
		String text = "";
		for (GameMovingObject actor : world.world_moving.values()) {
			text += actor.getObjectName() + " at (" + actor.getX() + "," + actor.getY() + ") ";
		}
		return text;
	}
	
	@Test
	public void run() throws Exception {
		// The settings, stored as the settings screen stores them.
		SharedPreferences.Editor prefs =
				PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		for (String name : System.getProperties().stringPropertyNames()) {
			if (name.startsWith("pref.")) {
				// -Dpref.seed=42 becomes key seed with the string 42.
				String key = name.substring("pref.".length());
				if (key.equals("world_rand")) {
					prefs.putBoolean(key, Boolean.parseBoolean(System.getProperty(name)));
				} else {
					prefs.putString(key, System.getProperty(name));
				}
			}
		}
		prefs.commit();
		
		BitmapHolder holder = new BitmapHolder();
		WallpaperService.Engine engine = start(holder);
		// The world is read once a frame has posted, since it is generated on the first drawn
		// pass.
		waitForFrames(holder, 1);
		GameWorld world = game(engine).world;
		String atStart = actors(world);
		// About 100 frames at 50 ms each.
		Thread.sleep(5000);
		// Destroyed before saving, so the bitmap no longer changes.
		engine.onSurfaceDestroyed(holder);
		
		// The path is relative to the working directory.
		OutputStream out = new FileOutputStream("target/wallpaper.png");
		holder.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("frames posted: " + holder.posts + ", saved as target/wallpaper.png");
		System.out.println("ground tiles: " + groundCounts(world));
		System.out.println("actors at the start: " + atStart);
		System.out.println("actors at the end:   " + actors(world));
	}
}
