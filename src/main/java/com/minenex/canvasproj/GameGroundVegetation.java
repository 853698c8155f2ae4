/*
 * Non-solid plant ground whose tile is one of five mushroom, plant or bush pictures, each with one
 * chance in five.
 */
package com.minenex.canvasproj;

public class GameGroundVegetation extends GameGroundObject {

	public GameGroundVegetation(GameThread game, int x, int y) {
		super(game, x, y);
		setObjectName("Vegetation");
		
		int type = game.getRand().nextInt(5);
		
		if(type == 0){setTilename("mushrooms");}
		if(type == 1){setTilename("veg3");}
		if(type == 2){setTilename("veg4");}
		if(type == 3){setTilename("bush1");}
		if(type == 4){setTilename("bush2");}
		
	}

}
