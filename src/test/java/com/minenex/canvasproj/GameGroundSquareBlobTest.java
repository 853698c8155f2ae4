/*
 * Checks that water names its tile from its sides and then its diagonals, and that a strip one
 * tile thick cannot hold a shape and turns to grass.
 */
package com.minenex.canvasproj;

import static org.junit.Assert.*;

import org.junit.Test;

public class GameGroundSquareBlobTest {
	
	@Test
	public void sidesThenDiagonalsPickTheShape() {
		GameThread game = Worlds.game(
				"..WW",
				".WWW",
				"WWWW");
		assertEquals("w_water_6", Worlds.shape(game, 2, 0));
		// (2,1) has water on all four sides, and only its upper-left diagonal (1,0) is grass,
		// which sets it apart from a full middle tile.
		assertEquals("w_water_9", Worlds.shape(game, 2, 1));
		assertEquals("w_water_10", Worlds.shape(game, 1, 1));
		assertEquals("w_water_5", Worlds.shape(game, 3, 2));
	}
	
	@Test
	public void aStripOneTileThickBecomesGrass() {
		GameThread game = Worlds.game(
				"...",
				"WWW",
				"...");
		// One tick of the middle tile alone is enough for all three to become grass.
		game.getGround(1, 1).tick(50);
		for (int x = 0; x < 3; x++) {
			assertTrue(game.getGround(x, 1) instanceof GameGroundGrass);
		}
	}
}
