/*
 * Ticks every tile of a small road map and checks that each road names its tile from its side
 * neighbours and that a road with none becomes a monument.
 */
package com.minenex.canvasproj;

import static org.junit.Assert.*;

import org.junit.Test;

public class GameGroundPathBlobTest {
	
	@Test
	public void roadNeighboursPickTheShapeAndALoneRoadBecomesAMonument() {
		GameThread game = Worlds.game(
				".=..",
				"===.",
				".==.",
				"...=");
		for (int x = 0; x < 4; x++) {
			for (int y = 0; y < 4; y++) {
				game.getGround(x, y).tick(50);
			}
		}
		assertEquals("w_road_2", game.getGround(1, 0).getTile_fullname());
		assertEquals("w_road_11", game.getGround(1, 1).getTile_fullname());
		assertEquals("w_road_5", game.getGround(2, 1).getTile_fullname());
		assertEquals("w_road_4", game.getGround(1, 2).getTile_fullname());
		// (3,3) touches a road only diagonally at (2,2), so diagonals do not count as links.
		assertTrue(game.getGround(3, 3) instanceof GameGroundMonument);
	}
}
