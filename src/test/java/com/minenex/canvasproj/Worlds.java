/*
 * Test helpers. game builds a GameThread whose map is drawn in letters, shape re-checks one tile
 * at once, and heading finds the tile an actor faces. Rows give y and characters give x, so in
 * "FRH" the rock sits at x 1 of that row.
 */
package com.minenex.canvasproj;

/**
 * Builds a game without a surface whose world is drawn in rows of letters: . grass, F forest,
 * H hills, R rock field, W water, = road.
 */
final class Worlds {
	static GameThread game(String... rows) {
		// The holder and context serve only run's drawing and bitmap loading, so a game built here
		// is ticked by hand and never started. Seed 1 fixes its random choices.
		GameThread game = new GameThread(null, null, 1);
		for (int y = 0; y < rows.length; y++) {
			for (int x = 0; x < rows[y].length(); x++) {
				switch (rows[y].charAt(x)) {
				case 'F': game.world.addGround(new GameGroundForrest(game, x, y)); break;
				case 'H': game.world.addGround(new GameGroundHills(game, x, y)); break;
				case 'R': game.world.addGround(new GameGroundRocks(game, x, y)); break;
				case 'W': game.world.addGround(new GameGroundWater(game, x, y)); break;
				case '=': game.world.addGround(new GameGroundRoad(game, x, y)); break;
				// '.' and any other character give grass.
				default: game.world.addGround(new GameGroundGrass(game, x, y));
				}
			}
		}
		return game;
	}
	
	/**
	 * The full tile name of the ground at x, y once it has re-checked its shape.
	 */
	static String shape(GameThread game, int x, int y) {
		GameGroundObject ground = game.getGround(x, y);
		// Shapes the tile at once, without waiting for a tick.
		ground.updateTile();
		return ground.getTile_fullname();
	}
	
	/**
	 * The tile next to the actor in its direction: the head of its path.
	 */
	static GameGroundObject heading(GameThread game, GameMovingObject actor) {
		// A direction that matches none of the four constants gives the actor's own tile.
		String direction = actor.getDirection();
		return game.getGround(
				actor.getX() + (direction == GameMovingObject.RIGHT ? 1 : direction == GameMovingObject.LEFT ? -1 : 0),
				actor.getY() + (direction == GameMovingObject.DOWN ? 1 : direction == GameMovingObject.UP ? -1 : 0));
	}
}
