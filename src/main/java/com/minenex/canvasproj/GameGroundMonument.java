/*
 * Solid ground showing one of four monument tiles, monument0 to monument3, picked at random.
 */
package com.minenex.canvasproj;

public class GameGroundMonument extends GameGroundObject {

	public GameGroundMonument(GameThread game, int x, int y) {
		super(game, x, y);
		setObjectName("Monument");
		setTilename("monument"+ (int)Math.floor(Math.random()*4.0));
		setSolid(true);
		
		
	}

}
