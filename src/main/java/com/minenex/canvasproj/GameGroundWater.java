package com.minenex.canvasproj;

public class GameGroundWater extends GameGroundSquareBlob {

	/**
	 * Water uses square-blob shapes. A tile that ends up one cell thick on either axis turns into
	 * grass.
	 */
	GameGroundWater(GameThread game, int x, int y) {
		super(game, x, y);
		setSolid(true);
		setObjectName("Water");
		setTile_subdomain("water");
		
		//TODO: Set up randomizing the tiling so we have it choose 1 random tile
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
