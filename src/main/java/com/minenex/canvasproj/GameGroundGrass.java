/*
 * Plain ground that keeps the base defaults: a blank tile that is not solid.
 */
package com.minenex.canvasproj;

public class GameGroundGrass extends GameGroundObject {

	public GameGroundGrass(GameThread game, int x, int y) {
		super(game, x, y);
	}

}
