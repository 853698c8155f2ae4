/*
 * Checks how diamond-blob ground names its tile from its four neighbours, and how a shape that
 * cannot fit is swapped for other ground and flags the tiles around it. Also checks how a two-tile
 * special on a forest top pairs with the tile below and unpairs when a neighbour changes. The maps
 * are built with Worlds.
 */
package com.minenex.canvasproj;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameGroundDiamondBlobTest {
	
	@Test
	public void theFourNeighboursPickTheShape() {
		GameThread game = Worlds.game(
				".....",
				".HHH.",
				".HHH.",
				".HHH.",
				".....");
		// Across the 3x3 block the names fit the nine spots numbered row by row: top-left 1, top
		// edge 2, middle 5, right edge 6, bottom-right 9.
		assertEquals("w_hill_1", Worlds.shape(game, 1, 1));
		assertEquals("w_hill_2", Worlds.shape(game, 2, 1));
		assertEquals("w_hill_5", Worlds.shape(game, 2, 2));
		assertEquals("w_hill_6", Worlds.shape(game, 3, 2));
		assertEquals("w_hill_9", Worlds.shape(game, 3, 3));
	}
	
	@Test
	public void anInvalidShapeIsSwappedAndFlagsItsNeighbours() {
		GameThread game = Worlds.game(
				"...",
				"FRH",
				"...");
		for (int x = 0; x < 3; x++) {
			// The row above is cleared first, so the flag checked at the end must come from the
			// swaps below.
			game.getGround(x, 0).setUpdateTile(false);
		}
		for (int x = 0; x < 3; x++) {
			// Lone in its row, the forest becomes a tree, the rock field becomes a rock, and the
			// hill becomes grass.
			game.getGround(x, 1).tick(50);
		}
		assertTrue(game.getGround(0, 1) instanceof GameGroundTree);
		assertTrue(game.getGround(1, 1) instanceof GameGroundRock);
		assertTrue(game.getGround(2, 1) instanceof GameGroundGrass);
		assertTrue(game.getGround(1, 0).isUpdateTile());
	}
	
	@Test
	public void aSpecialTopPairsWithTheTileBelow() {
		GameThread game = Worlds.game("F", "F");
		GameGroundDiamondBlob top = (GameGroundDiamondBlob) game.getGround(0, 0);
		GameGroundDiamondBlob bottom = (GameGroundDiamondBlob) game.getGround(0, 1);
		// One chance in eight at each evaluation.
		for (int i = 0; i < 100 && !top.isUsingMiddleSpecial(); i++) {
			top.updateTile();
		}
		// The top's special number picks a name shared by both halves, ending in _0 for the top
		// and _1 for the bottom.
		String special = "pinetree_d" + top.getCurrentMiddleSpecial();
		assertEquals(special + "_0", top.getTilename());
		assertTrue(bottom.isUpdateTile());
		// The bottom takes its half on its own next tick, since the top only flags it.
		bottom.tick(50);
		assertEquals(special + "_1", bottom.getTilename());
		
		// Re-checked in either order, the two halves stay paired.
		top.updateTile();
		bottom.updateTile();
		assertEquals(special + "_0", top.getTilename());
		assertEquals(special + "_1", bottom.getTilename());
		
		// Grass beside the top half ends the special, so the bottom half is plain again.
		game.world.addGround(new GameGroundGrass(game, 1, 0));
		top.updateTile();
		bottom.updateTile();
		assertEquals("pinetree_6", top.getTilename());
		assertEquals("pinetree_5", bottom.getTilename());
	}
}
