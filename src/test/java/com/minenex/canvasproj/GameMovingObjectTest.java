/*
 * Checks that a moving object advances in whole pixels at 32 px/s on a 64-pixel grid, takes its
 * new tile position only on the tick after reaching it, and faces along its queued path. Also
 * checks that an AI placed on solid ground is moved off it and always heads onto non-solid ground,
 * landing on whole tiles.
 */
package com.minenex.canvasproj;

import static org.junit.Assert.*;

import org.junit.Test;

public class GameMovingObjectTest {
	
	@Test
	public void aTickMovesWholePixelsAndTheDirectionFollowsThePath() {
		GameThread game = Worlds.game("..", "..");
		// onMoveTile is left empty, so reaching a tile does nothing beyond the move itself.
		GameMovingObject walker = new GameMovingObject(game, 0, 0) {
			@Override
			protected void onMoveTile() {
			}
		};
		walker.addToPath(game.getGround(1, 0));
		walker.addToPath(game.getGround(1, 1));
		assertEquals(GameMovingObject.RIGHT, walker.getDirection());
		
		// 32 px/s at grid 64: 50 ms gives 1.6 px, so 1.
		walker.tick(50);
		assertEquals(1, walker.getScreenX());
		walker.tick(1000);
		// 2020 ms in all is 64.64 px, so it stands at 64, one tile along, while getX still reads
		// the start tile.
		walker.tick(970);
		assertEquals(64, walker.getScreenX());
		assertEquals(0, walker.getX());
		// This tick commits the move to (1,0). Screen x stays at 64 because the next step, to
		// (1,1), is downward.
		walker.tick(50);
		assertEquals(1, walker.getX());
		assertEquals(64, walker.getScreenX());
		assertEquals(GameMovingObject.DOWN, walker.getDirection());
	}
	
	@Test
	public void anAIOnlyQueuesWalkableTilesAndIsDrawnOnItsTile() {
		GameThread game = Worlds.game(
				".R.",
				"..R",
				"R..");
		// Placed on a rock, it moves to walkable ground.
		GameMovingAI ai = new GameMovingAI(game, 1, 0);
		assertFalse(game.getGround(ai.getX(), ai.getY()).isSolid());
		// 200 rounds of random choices to exercise many headings.
		for (int step = 0; step < 200; step++) {
			GameGroundObject next = Worlds.heading(game, ai);
			assertNotNull(next);
			assertFalse(next.isSolid());
			// 32 px/s for 2.1 s passes one tile; a jump when stuck lands on a whole tile too.
			ai.tick(2100);
			assertEquals(ai.getX() * 64, ai.getScreenX());
			assertEquals(ai.getY() * 64, ai.getScreenY());
		}
	}
}
