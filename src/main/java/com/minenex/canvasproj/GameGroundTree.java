/*
 * Solid single tree whose tile is one of five pine or stump pictures, each with one chance in
 * five; its object name stays empty.
 */
package com.minenex.canvasproj;

public class GameGroundTree extends GameGroundObject {

	public GameGroundTree(GameThread game, int x, int y) {
		super(game, x, y);
		setSolid(true);
		
		int type = game.getRand().nextInt(5);
		
		if(type == 0){setTilename("pinetree_tiny");}
		if(type == 1){setTilename("pinetree_medium");}
		if(type == 2){setTilename("pinetree_huge");}
		if(type == 3){setTilename("treestub_tiny");}
		if(type == 4){setTilename("treestub");}
	}

}
