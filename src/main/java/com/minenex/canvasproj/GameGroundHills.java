/*
 * Solid hill ground shaped as a diamond blob without specials; when a tile fits no position it is
 * replaced by grass.
 */
package com.minenex.canvasproj;

public class GameGroundHills extends GameGroundDiamondBlob {

	GameGroundHills(GameThread game, int x, int y) {
		super(game, x, y);
		solid = true;
		setObjectName("Hills");
		setTile_subdomain("hill");	
	}
	
	public void tick(int time){
    	super.tick(time);
    }
	
	public void transit(){
		super.transit();
		GameGroundObject obj = new GameGroundGrass(game,x,y);
		game.world.substituteGround(obj);
	}

}
