/*
 * Runs the wallpaper loop on its own thread. While running is set, it sleeps FRAME_TIME between
 * passes. On each pass with drawing on, it builds the world if needed, ticks every ground tile and
 * then every moving object with the elapsed milliseconds, and draws them all through the
 * SurfaceHolder. Generation sizes a grid from the surface and the grid size, lays grass, and
 * overwrites it with random walks, roads and vegetation, all drawn from the one seeded Random, so
 * the same seed and settings give the same layout. The size and world_ setters must be called
 * before drawing is turned on, and setWorldIsGenerated(false) asks for a new world on the next
 * drawn pass.
 */
package com.minenex.canvasproj;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.SurfaceHolder;

/**
 * The game loop of the wallpaper: it generates the world, ticks its tiles and moving objects and
 * draws them on the surface, about every FRAME_TIME milliseconds while drawing is on.
 */
public class GameThread extends Thread {
	
	/**
	 * GameMovingObject moves in whole pixels per tick, e.g. 32 px/s gives 1 px every 50 ms.
	 */
	private static final int FRAME_TIME = 50;
	/**
	 * Cleared onto the canvas first each frame, so cells whose drawable is missing show this
	 * colour.
	 */
	private static final int BACKGROUND = Color.BLACK;
	
	// Ground kinds of the random walks, and the four steps: right, down, left, up.
	private static final int FORREST = 0, ROCKS = 1, WATER = 2, HILLS = 3;
	/**
	 * Directions are indexed 0 to 3, and with y growing downward adding 1 modulo 4 turns clockwise
	 * (0 right becomes 1 down), while adding 3 turns the other way.
	 */
	private static final int[] DX = {1, 0, -1, 0}, DY = {0, 1, 0, -1};
	
	/**
	 * Package-private, so tests read and fill it directly.
	 */
	GameWorld world = new GameWorld();
	
	private final SurfaceHolder holder;
	private final Context context;
	/**
	 * Generation draws from this one sequence, and tiles and actors draw from it too through
	 * getRand, so changing the order of calls changes the world a seed gives.
	 */
	private final Random rand;
	/**
	 * Keyed by drawable name, and a null value records a name with no drawable so the resource
	 * lookup is not repeated.
	 */
	private final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
	/**
	 * Reused for every tile drawn, so a frame allocates no rectangles.
	 */
	private final Rect dest = new Rect();
	
	// Set from the UI thread, read by this one.
	private volatile boolean running = false;
	private volatile boolean drawing = false;
	private volatile boolean worldIsGenerated = false;
	
	private int width;
	private int height;
	/**
	 * Pixel size of one tile, used both to divide the surface into cells at generation and to size
	 * each drawn bitmap.
	 */
	private int screen_gridsize = 64;
	private int world_forrest_num;
	private int world_rock_num;
	private int world_pond_num;
	private int world_hill_num;
	/**
	 * Number of steps each walk of that kind takes.
	 */
	private int world_pond_itt;
	private int world_rock_itt;
	private int world_forrest_itt;
	private int world_hill_itt;
	private int world_max_monuments;
	private int world_max_road_length;
	/**
	 * Used as the bound of rand.nextInt, so it must be at least 1: with n, each road step turns
	 * with chance 1 in n, and 1 turns on every step.
	 */
	private int world_road_straightness;
	
	public GameThread(SurfaceHolder holder, Context context, long seed) {
		this.holder = holder;
		this.context = context;
		this.rand = new Random(seed);
	}
	
	@Override
	public void run() {
		// Set before the loop, so the first tick gets about 0 ms.
		long last = System.currentTimeMillis();
		while (running) {
			long now = System.currentTimeMillis();
			if (drawing) {
				if (!worldIsGenerated) {
					generateWorld();
				}
				// The elapsed time covers the sleep plus the work of the previous pass, about
				// FRAME_TIME when drawing is quick.
				tick((int) (now - last));
				// A null canvas, when the surface is not ready, skips the frame, and finally posts
				// the canvas even if draw throws.
				Canvas canvas = holder.lockCanvas();
				if (canvas != null) {
					try {
						draw(canvas);
					} finally {
						holder.unlockCanvasAndPost(canvas);
					}
				}
			}
			// Updated even while drawing is off, so the first tick after a hidden stretch gets one
			// pass of time rather than the whole hidden span.
			last = now;
			try {
				// An interrupt only cuts this sleep short, and the loop ends only once running is
				// false, checked after the sleep.
				Thread.sleep(FRAME_TIME);
			} catch (InterruptedException e) {
				// Do Nothing;
			}
		}
	}
	
	/**
	 * Grass over the whole surface, then forests, rock fields, ponds and hills as random walks,
	 * roads, vegetation on some of the grass, and the two actors. The blob tiles shape themselves
	 * on their first tick.
	 */
	private void generateWorld() {
		// Set first, so a hide during generation asks for a new world.
		worldIsGenerated = true;
		world.clear();
		// Ceiling division covers a partly visible last cell: (720 + 63) / 64 = 12 columns, and
		// 1280 gives exactly 20 rows.
		int columns = (width + screen_gridsize - 1) / screen_gridsize;
		int rows = (height + screen_gridsize - 1) / screen_gridsize;
		for (int x = 0; x < columns; x++) {
			for (int y = 0; y < rows; y++) {
				// Every cell gets ground here, so later steps can treat a null getGround as being
				// off the map.
				world.addGround(new GameGroundGrass(this, x, y));
			}
		}
		// Later kinds overwrite earlier ones where walks cross, so hills win over ponds, ponds
		// over rocks, and rocks over forest.
		addWalks(FORREST, world_forrest_num, world_forrest_itt);
		addWalks(ROCKS, world_rock_num, world_rock_itt);
		addWalks(WATER, world_pond_num, world_pond_itt);
		addWalks(HILLS, world_hill_num, world_hill_itt);
		
		// Each monument seeds one road, starting on a random tile whatever ground lies there.
		for (int i = 0; i < world_max_monuments; i++) {
			int x = rand.nextInt(columns);
			int y = rand.nextInt(rows);
			int direction = rand.nextInt(4);
			world.substituteGround(new GameGroundRoad(this, x, y));
			for (int step = 0; step < world_max_road_length; step++) {
				if (rand.nextInt(world_road_straightness) == 0) {
					// Turn right or left.
					direction = (direction + (rand.nextBoolean() ? 1 : 3)) % 4;
				}
				x += DX[direction];
				y += DY[direction];
				// A road ends when it would step off the map, and it may cross itself or earlier
				// roads.
				if (world.getGround(x, y) == null) {
					break;
				}
				world.substituteGround(new GameGroundRoad(this, x, y));
			}
		}
		
		// Only cells still grass after walks and roads can take vegetation, each with chance 1 in
		// 10.
		for (int x = 0; x < columns; x++) {
			for (int y = 0; y < rows; y++) {
				if (world.getGround(x, y) instanceof GameGroundGrass && rand.nextInt(10) == 0) {
					world.substituteGround(new GameGroundVegetation(this, x, y));
				}
			}
		}
		
		// addMoving numbers objects by count, so the cape gets id 0 and the AI id 1. Their start
		// tiles may be solid.
		world.addMoving(new ActorCape(this, rand.nextInt(columns), rand.nextInt(rows)));
		world.addMoving(new GameMovingAI(this, rand.nextInt(columns), rand.nextInt(rows)));
	}
	
	/**
	 * Each walk starts on a random tile and takes itt steps, staying on the map; every tile it
	 * visits becomes ground of the kind.
	 */
	private void addWalks(int kind, int num, int itt) {
		for (int i = 0; i < num; i++) {
			// Starts are spread over the whole grid built in generateWorld.
			int x = rand.nextInt(world.getWidth());
			int y = rand.nextInt(world.getHeight());
			world.substituteGround(newGround(kind, x, y));
			for (int step = 0; step < itt; step++) {
				int direction = rand.nextInt(4);
				// A step that would leave the map is skipped but still counts, and it re-marks the
				// current tile, so walks near an edge cover fewer tiles. A walk marks at most itt
				// + 1 tiles.
				if (world.getGround(x + DX[direction], y + DY[direction]) != null) {
					x += DX[direction];
					y += DY[direction];
				}
				world.substituteGround(newGround(kind, x, y));
			}
		}
	}
	
	private GameGroundObject newGround(int kind, int x, int y) {
		switch (kind) {
		case FORREST: return new GameGroundForrest(this, x, y);
		case ROCKS: return new GameGroundRocks(this, x, y);
		case WATER: return new GameGroundWater(this, x, y);
		// HILLS and any unknown kind both give hills.
		default: return new GameGroundHills(this, x, y);
		}
	}
	
	private void tick(int time) {
		// All ground ticks before any moving object ticks within the same pass.
		for (Map<Integer, GameGroundObject> column : world.world_ground.values()) {
			for (GameGroundObject ground : column.values()) {
				ground.tick(time);
			}
		}
		for (GameMovingObject moving : world.world_moving.values()) {
			moving.tick(time);
		}
	}
	
	private void draw(Canvas canvas) {
		canvas.drawColor(BACKGROUND);
		for (Map<Integer, GameGroundObject> column : world.world_ground.values()) {
			for (GameGroundObject ground : column.values()) {
				// A ground tile can opt out of being drawn and leave the background showing.
				if (ground.isDrawTile()) {
					drawTile(canvas, ground);
				}
			}
		}
		for (GameMovingObject moving : world.world_moving.values()) {
			// Drawn after the ground so actors appear on top. drawTile's parameter type means
			// moving objects are GameGroundObjects.
			drawTile(canvas, moving);
		}
	}
	
	private void drawTile(Canvas canvas, GameGroundObject obj) {
		// A tile without a drawable is skipped.
		Bitmap bitmap = getBitmap(obj.getTile_fullname());
		if (bitmap != null) {
			// The whole bitmap (src null) is scaled into one grid cell at the object's pixel
			// position.
			dest.set(obj.getScreenX(), obj.getScreenY(),
					obj.getScreenX() + screen_gridsize, obj.getScreenY() + screen_gridsize);
			canvas.drawBitmap(bitmap, null, dest, null);
		}
	}
	
	/**
	 * The drawable of that name, loaded once; null when the app has none.
	 */
	private Bitmap getBitmap(String name) {
		if (!bitmaps.containsKey(name)) {
			// getIdentifier returns 0 when the package has no drawable of that name.
			int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
			bitmaps.put(name, (id == 0) ? null : BitmapFactory.decodeResource(context.getResources(), id));
		}
		return bitmaps.get(name);
	}
	
	public GameGroundObject getGround(int x, int y) {
		// Null off the map, which tiles can use to detect edges.
		return world.getGround(x, y);
	}
	
	public Random getRand() {
		return rand;
	}
	
	/**
	 * Prefix of the ground tile names, e.g. w_hill_5.
	 */
	public String getWorld_domain() {
		return "w";
	}
	
	public int getScreen_gridsize() {
		return screen_gridsize;
	}
	
	public void setScreen_gridsize(int screen_gridsize) {
		this.screen_gridsize = screen_gridsize;
	}
	
	public void setSurfaceSize(int width, int height) {
		// Read only by generateWorld, so a new size takes effect with the next generated world.
		this.width = width;
		this.height = height;
	}
	
	public void setRunning(boolean running) {
		this.running = running;
	}
	
	public void setDrawing(boolean drawing) {
		this.drawing = drawing;
	}
	
	public void setWorldIsGenerated(boolean worldIsGenerated) {
		// Passing false makes the next drawn pass rebuild the world.
		this.worldIsGenerated = worldIsGenerated;
	}
	
	public void setWorld_forrest_num(int world_forrest_num) {
		this.world_forrest_num = world_forrest_num;
	}
	
	public void setWorld_rock_num(int world_rock_num) {
		this.world_rock_num = world_rock_num;
	}
	
	public void setWorld_pond_num(int world_pond_num) {
		this.world_pond_num = world_pond_num;
	}
	
	public void setWorld_hill_num(int world_hill_num) {
		this.world_hill_num = world_hill_num;
	}
	
	public void setWorld_pond_itt(int world_pond_itt) {
		this.world_pond_itt = world_pond_itt;
	}
	
	public void setWorld_rock_itt(int world_rock_itt) {
		this.world_rock_itt = world_rock_itt;
	}
	
	public void setWorld_forrest_itt(int world_forrest_itt) {
		this.world_forrest_itt = world_forrest_itt;
	}
	
	public void setWorld_hill_itt(int world_hill_itt) {
		this.world_hill_itt = world_hill_itt;
	}
	
	public void setWorld_max_monuments(int world_max_monuments) {
		this.world_max_monuments = world_max_monuments;
	}
	
	public void setWorld_max_road_length(int world_max_road_length) {
		this.world_max_road_length = world_max_road_length;
	}
	
	public void setWorld_road_straightness(int world_road_straightness) {
		this.world_road_straightness = world_road_straightness;
	}
}
