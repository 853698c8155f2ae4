/*
 * Forest ground shaped as a diamond blob with two special pictures; when a tile retires, a single
 * tree takes its cell.
 */
package com.minenex.canvasproj;

public class GameGroundForrest extends GameGroundDiamondBlob {

	GameGroundForrest(GameThread game, int x, int y) {
		super(game, x, y);
		setSolid(true);
		setObjectName("Forrest");
		setTile_subdomain("pinetree");
		MIDDLE_SPECIALS = 2;
		
	}
	public void tick(int time){
    	super.tick(time);
    }
	public void transit(){
		super.transit();
		
		GameGroundObject obj = new GameGroundTree(game,x,y);
		game.world.substituteGround(obj);
	}
	

}
