/*
 * Runs the game as a live wallpaper, with each engine owning one GameThread. The thread is created
 * and started when the surface first reports a size, and stopped and joined when the surface is
 * destroyed; visibility pauses or resumes its drawing. Settings are read from shared preferences
 * into engine fields and pushed to the thread before it starts and again each time the wallpaper
 * becomes visible. Because the random world settings are drawn after reseeding, a fixed seed makes
 * them repeat.
 */
package com.minenex.canvasproj;

import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class GameWallpaperService extends WallpaperService {
	
	@Override
	public Engine onCreateEngine() {
		return new MyWallpaperEngine();
	}
	
	private class MyWallpaperEngine extends Engine {
		private final Handler handler = new Handler();
		private final Runnable drawRunner = 
			new Runnable() {
				public void run() {
				}
			};
		private long seed;
		
		private boolean visible;
		
		private GameThread game;
		private int world_forrest_num;
		private int world_rock_num;
		private int world_pond_num;
		private int world_hill_num;
		private int world_pond_itt;
		private int world_rock_itt;
		private int world_forrest_itt;
		private int world_hill_itt;
		private int world_max_monuments;
		private int world_max_road_length;
		private int world_road_straightness;
		private int screen_gridsize;
		
		private int width;
		int height;

		public MyWallpaperEngine() {
			handler.post(drawRunner);
			// A clock-based seed, used until loadPreferences overwrites it.
			seed = System.currentTimeMillis();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				handler.post(drawRunner);
				// Preferences are pushed to the thread again on every show, so changed settings
				// reach it without creating a new thread.
				setGamePreferences();
				if (seed != 0) {
					game.setDrawing(true);
				}
			} else {
				// Hiding marks the world as not generated and turns off drawing.
				game.setWorldIsGenerated(false);
				handler.removeCallbacks(drawRunner);
				game.setDrawing(false);
			}
			this.visible = visible;
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			this.visible = false;
			handler.removeCallbacks(drawRunner);
			boolean retry = true;
			// Stops the thread loop and then blocks until the thread exits; an interrupted join is
			// retried, so this returns only after the thread has finished.
			game.setRunning(false);
			while (retry) {
				try {
					game.join();
					retry = false;
				} catch (InterruptedException e) {
					// Do Nothing;
				}
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			this.width = width;
			this.height = height;
			
			// The game is created on the first size report and on the first after its surface was
			// destroyed; later ones just store width and height.
			if (game == null || !game.isAlive()) {
				createGame(holder);
			}
			super.onSurfaceChanged(holder, format, width, height);

		}
		
		private void createGame(SurfaceHolder holder) {
			game = new GameThread(holder, GameWallpaperService.this.getBaseContext(), seed);
			// Running state, size and settings are set before start so they are in place when the
			// thread begins.
			game.setRunning(true);
			game.setSurfaceSize(width, height);
			setGamePreferences();
			game.start();
		}

		private void loadPreferences() {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(GameWallpaperService.this);

			// The seed preference is a string of digits; zero, the default, means a fresh seed is
			// taken from the clock on each load.
			seed = Long.valueOf(prefs.getString("seed", "0"));
			if (seed == 0) {
				seed = System.currentTimeMillis();
			}
			// Reseeding before the draws below makes the random world settings depend only on the
			// seed, so the same nonzero seed yields the same values every time.
			game.getRand().setSeed(seed);
			
			boolean randomWorld = prefs.getBoolean("world_rand", true);
			
			// When random, forrest, rock and hill counts fall in 3 to 8, and the pond count in 2
			// to 7.
			world_forrest_num = (randomWorld)? game.getRand().nextInt(6)+3:
				Integer.valueOf(prefs.getString("world_forrest_num", "3")); 
			world_rock_num = (randomWorld)? game.getRand().nextInt(6)+3:
				Integer.valueOf(prefs.getString("world_rock_num", "2"));
			world_pond_num = (randomWorld)? game.getRand().nextInt(6)+2:
				Integer.valueOf(prefs.getString("world_pond_num", "2"));
			world_hill_num = (randomWorld)? game.getRand().nextInt(6)+3:
				Integer.valueOf(prefs.getString("world_hill_num", "2"));
			// When random, pond and forrest iterations are 10 to 49, rock 10 to 25 and hill 10 to
			// 39; monuments are 1 to 8, road length 0 to 69 and straightness 4 to 9.
			world_pond_itt = (randomWorld)? game.getRand().nextInt(40)+10:
				Integer.valueOf(prefs.getString("world_pond_itt", "20"));
			world_rock_itt = (randomWorld)? game.getRand().nextInt(16)+10:
				Integer.valueOf(prefs.getString("world_rock_itt", "8"));
			world_forrest_itt = (randomWorld)? game.getRand().nextInt(40)+10:
				Integer.valueOf(prefs.getString("world_forrest_itt", "20"));
			world_hill_itt = (randomWorld)? game.getRand().nextInt(30)+10:
				Integer.valueOf(prefs.getString("world_hill_itt", "14"));
			world_max_monuments = (randomWorld)? game.getRand().nextInt(8)+1:
				Integer.valueOf(prefs.getString("world_max_monuments", "4"));
			world_max_road_length = (randomWorld)? game.getRand().nextInt(70): 
				Integer.valueOf(prefs.getString("world_max_road_length", "40"));
			world_road_straightness = (randomWorld)? game.getRand().nextInt(6)+4: 
				Integer.valueOf(prefs.getString("world_road_straightness", "4"));
			
			// Grid size always comes from preferences, even for a random world.
			screen_gridsize = Integer.valueOf(prefs.getString("screen_gridsize", "64"));
		}
		
		private void setGamePreferences() {
			// Before the thread exists there is nothing to configure; createGame calls this again
			// once it does.
			if (game != null) {
				loadPreferences();

				game.setWorld_forrest_num(world_forrest_num);
				game.setWorld_rock_num(world_rock_num);
				game.setWorld_pond_num(world_pond_num);
				game.setWorld_hill_num(world_hill_num);
				game.setWorld_pond_itt(world_pond_itt);
				game.setWorld_rock_itt(world_rock_itt);
				game.setWorld_forrest_itt(world_forrest_itt);
				game.setWorld_hill_itt(world_hill_itt);
				game.setWorld_max_monuments(world_max_monuments);
				game.setWorld_max_road_length(world_max_road_length);
				game.setWorld_road_straightness(world_road_straightness);
				game.setScreen_gridsize(screen_gridsize);
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
		}
	}
}
