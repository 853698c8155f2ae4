/*
 * Drives GameWallpaperService through WallpaperHost as the system would and checks the game
 * thread's effects: frames posted, a 12x20 world from a 720x1280 surface, actors moving onto
 * walkable ground, the same world for a fixed seed, no frames while hidden, a new world when shown
 * again, and the thread ending with its surface. Tests poll the post count and hide the wallpaper
 * before reading the world, so the loop stops changing it while it is read.
 */
package com.minenex.canvasproj;

import static com.minenex.canvasproj.WallpaperHost.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

@RunWith(RobolectricTestRunner.class)
public class GameWallpaperServiceTest {
	private final BitmapHolder holder = new BitmapHolder();
	private WallpaperService.Engine engine;
	
	@After
	public void destroy() {
		// Ends each test's game thread, so no loop outlives its test.
		engine.onSurfaceDestroyed(holder);
	}
	
	/**
	 * The class of the ground at each position, once the blob tiles have shaped themselves.
	 */
	private String settledLayout() throws Exception {
		// Each call starts a fresh engine and thread.
		engine = start(holder);
		waitForFrames(holder, 10);
		// Hidden first, so no tick reshapes tiles while the layout is read.
		engine.onVisibilityChanged(false);
		GameWorld world = game(engine).world;
		String layout = "";
		for (int x = 0; x < world.getWidth(); x++) {
			for (int y = 0; y < world.getHeight(); y++) {
				// Class names are recorded column by column, so two layouts compare position by
				// position.
				layout += world.getGround(x, y).getClass().getSimpleName() + " ";
			}
		}
		// Destroyed here, so the second call does not share a thread with the first.
		engine.onSurfaceDestroyed(holder);
		return layout;
	}
	
	@Test
	public void showsAWorldOfSeveralKindsOverTheWholeSurface() throws Exception {
		engine = start(holder);
		waitForFrames(holder, 3);
		engine.onVisibilityChanged(false);
		// Leaves time for a pass already under way to finish.
		Thread.sleep(200);
		GameWorld world = game(engine).world;
		assertTrue(holder.posts >= 3);
		assertEquals(12, world.getWidth());
		assertEquals(20, world.getHeight());
		assertTrue(groundCounts(world).toString(), groundCounts(world).size() >= 4);
		// 720 = 11 * 64 + 16, so the last column shows only 16 pixels, and its bottom-right pixel
		// being opaque and not black shows that partly visible cells are drawn.
		int corner = holder.bitmap.getPixel(WIDTH - 1, HEIGHT - 1);
		assertEquals(0xFF, Color.alpha(corner));
		assertNotEquals(Color.BLACK, corner);
	}
	
	@Test
	public void actorsMoveOverWalkableGroundAsFramesPass() throws Exception {
		engine = start(holder);
		waitForFrames(holder, 2);
		GameWorld world = game(engine).world;
		// Index 0 is the cape and 1 the AI, in the order generateWorld adds them.
		GameMovingObject cape = world.getMoving(0), mushroom = world.getMoving(1);
		int capeX = cape.getScreenX(), capeY = cape.getScreenY();
		int mushroomX = mushroom.getScreenX(), mushroomY = mushroom.getScreenY();
		// About 20 more frames of roughly 50 ms, close to a second of movement.
		waitForFrames(holder, 22);
		assertTrue(capeX != cape.getScreenX() || capeY != cape.getScreenY());
		assertTrue(mushroomX != mushroom.getScreenX() || mushroomY != mushroom.getScreenY());
		engine.onVisibilityChanged(false);
		Thread.sleep(200);
		assertFalse(Worlds.heading(game(engine), cape).isSolid());
		assertFalse(Worlds.heading(game(engine), mushroom).isSolid());
	}
	
	@Test
	public void aFixedSeedGivesTheSameWorldTwice() throws Exception {
		// Stored before the engine starts, so both runs build their world from seed 42.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("seed", "42").commit();
		String first = settledLayout();
		// Reset because settledLayout waits for a post count and the holder is reused.
		holder.posts = 0;
		assertEquals(first, settledLayout());
	}
	
	@Test
	public void hidingStopsDrawingAndShowingAgainMakesANewWorld() throws Exception {
		engine = start(holder);
		waitForFrames(holder, 2);
		engine.onVisibilityChanged(false);
		Thread.sleep(200);
		int posts = holder.posts;
		GameWorld world = game(engine).world;
		GameGroundObject ground = world.getGround(0, 0);
		Thread.sleep(300);
		// No frame was posted during 300 ms hidden.
		assertEquals(posts, holder.posts);
		
		engine.onVisibilityChanged(true);
		waitForFrames(holder, posts + 2);
		assertTrue(holder.posts >= posts + 2);
		// The GameWorld object is the same, but its tile at (0,0) was rebuilt.
		assertNotSame(ground, world.getGround(0, 0));
	}
	
	@Test
	public void surfaceDestroyedEndsTheThreadAndANewSurfaceDrawsAgain() throws Exception {
		engine = start(holder);
		waitForFrames(holder, 1);
		engine.onSurfaceDestroyed(holder);
		// The thread is already dead when onSurfaceDestroyed returns, so that call waits for it.
		assertFalse(game(engine).isAlive());
		
		int posts = holder.posts;
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, WIDTH, HEIGHT);
		engine.onVisibilityChanged(true);
		waitForFrames(holder, posts + 2);
		assertTrue(holder.posts >= posts + 2);
	}
}
