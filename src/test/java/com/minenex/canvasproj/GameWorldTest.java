/*
 * Checks that GameWorld returns null off the map in every direction, and that addMoving numbers
 * objects by count unless one already has an id, in which case it replaces the object holding that
 * id.
 */
package com.minenex.canvasproj;

import static org.junit.Assert.*;

import org.junit.Test;

public class GameWorldTest {
	
	@Test
	public void groundOutsideTheMapIsNull() {
		GameWorld world = Worlds.game("..", "..").world;
		assertNotNull(world.getGround(1, 1));
		assertNull(world.getGround(-1, 0));
		assertNull(world.getGround(0, -1));
		assertNull(world.getGround(2, 0));
		assertNull(world.getGround(0, 2));
	}
	
	@Test
	public void movingObjectsGetTheCountAsIdOrReplaceTheirId() {
		GameThread game = Worlds.game("..");
		GameMovingAI first = new GameMovingAI(game, 0, 0), second = new GameMovingAI(game, 1, 0);
		game.world.addMoving(first);
		game.world.addMoving(second);
		// The first gets 0 and the second 1.
		assertEquals(1, second.getID());
		
		GameMovingAI replacement = new GameMovingAI(game, 0, 0);
		replacement.setID(0);
		game.world.addMoving(replacement);
		// Id 0 is taken over while id 1 is untouched.
		assertSame(replacement, game.world.getMoving(0));
		assertSame(second, game.world.getMoving(1));
	}
}
