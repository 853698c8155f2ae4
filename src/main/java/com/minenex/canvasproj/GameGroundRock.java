/*
 * Solid single rock whose tile is picked at construction: two chances in three for the medium rock
 * and one in three for the huge one.
 */
package com.minenex.canvasproj;

public class GameGroundRock extends GameGroundObject {

	public GameGroundRock(GameThread game, int x, int y) {
		super(game, x, y);
		setObjectName("Rock");
		
		int type = game.getRand().nextInt(3);
		
		if(type == 0){setTilename("rock_medium");}
		if(type == 1){setTilename("rock_medium");}
		if(type == 2){setTilename("rock_huge");}
		
		setSolid(true);
	}

}
