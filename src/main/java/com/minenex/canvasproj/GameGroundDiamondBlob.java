/*
 * Ground that picks its tile from its four side neighbours, so a patch of same-named ground draws
 * with edges and corners, and that can pair two stacked middle tiles into one two-tile special
 * picture. A tick runs updateTile only while the update flag is set; updateTile gets the position
 * from calcTile, then joins or starts a special, or else names the tile by position. When no
 * position fits, transit retires the tile and refreshes the tiles around it.
 */
package com.minenex.canvasproj;

import android.util.Log;

public class GameGroundDiamondBlob extends GameGroundObject{
	
	
	
    
    /**
     * Positions on a three by three patch, numbered row by row from 1 at top left to 9 at bottom
     * right; the number becomes the tile name suffix, and 0 means no position fits.
     */
    public static int P_TOP_LEFT=1, P_TOP_MIDDLE=2, P_TOP_RIGHT=3,
		   P_LEFT=4, P_MIDDLE=5, P_RIGHT=6,
		   P_BOTTOM_LEFT=7, P_BOTTOM_MIDDLE=8, P_BOTTOM_RIGHT=9,
		   P_INVALID=0;


    /**
     * Count of special pictures; at zero no special is ever started, and subclasses raise it.
     */
    public int MIDDLE_SPECIALS = 0;
    private boolean usingMiddleSpecial = false;
    private int currentMiddleSpecial = 0;
    private int currentMiddleSpecialNum = 0; //number of the specific tile in the special, i.e. Top or bottom
    
    

    public GameGroundDiamondBlob(GameThread game, int x, int y) {
        super(game, x, y);
    }


    public void tick(int time){
    	super.tick(time);
    	if(isUpdateTile()){
			updateTile();
		}
    }

	public void updateTile(){
		setUpdateTile(false);
		int orient = calcTile();

		// A middle tile first joins a special already begun beside it: an upper tile holding part
		// 0 gives this tile part 1, and a lower tile holding part 1 gives it part 0. A neighbour
		// still flagged for update is passed over.
		if(orient == P_MIDDLE){
			GameGroundDiamondBlob above = (GameGroundDiamondBlob) game.world.getGround(getX(), getY()-1);
			
			if(above != null && !above.isUpdateTile() && above.isUsingMiddleSpecial() && above.getCurrentMiddleSpecialNum()==0  ){
				//grab the above
				setCurrentMiddleSpecialNum(1);
				setCurrentMiddleSpecial(above.getCurrentMiddleSpecial());
				setTilename(tile_subdomain+"_d"+currentMiddleSpecial+"_1");
				setUsingMiddleSpecial(true);
				
				return;
			}
			
			GameGroundDiamondBlob bellow = (GameGroundDiamondBlob) game.world.getGround(getX(), getY()+1);
			
			if(bellow != null && !bellow.isUpdateTile() && bellow.isUsingMiddleSpecial() && bellow.getCurrentMiddleSpecialNum()==1  ){
				//grab the below
				setCurrentMiddleSpecialNum(0);
				setCurrentMiddleSpecial(bellow.getCurrentMiddleSpecial());
				setTilename(tile_subdomain+"_d"+currentMiddleSpecial+"_0");
				setUsingMiddleSpecial(true);
				
				return;
			}
		}

		
		// Otherwise there is a one in eight chance to start a special, but only if the tile below
		// has the same name, is in no special and is itself a middle tile.
		if(orient == P_MIDDLE && MIDDLE_SPECIALS > 0 && !usingMiddleSpecial && game.getRand().nextInt(8)==0){
			Log.i("diamondblob","I should be special");
			GameGroundObject bellow = game.world.getGround(getX(), getY()+1);
			GameGroundDiamondBlob d_bellow = (GameGroundDiamondBlob) bellow;

			if(bellow != null && bellow.getObjectName().equals(getObjectName()) && !d_bellow.isUsingMiddleSpecial() ){
				
				
				//ground exists, is the same and is open
				if(d_bellow.calcTile(true)==P_MIDDLE ){
					Log.i("diamondblob","Using special");
					//we are in the prime positioin to create a special
					currentMiddleSpecial = game.getRand().nextInt(MIDDLE_SPECIALS);
					currentMiddleSpecialNum = 0;
					d_bellow.setUpdateTile(true);
					usingMiddleSpecial = true;
					setTilename(tile_subdomain+"_d"+currentMiddleSpecial+"_0");
					return;
				}
			}
		}
		
		// Not (or no longer) part of a special, so no neighbour pairs with this tile.
		usingMiddleSpecial = false;
		
		if(orient == P_INVALID){ transit();}

		setTilename(tile_subdomain+"_"+orient);
		
			
	}
	

	protected int calcTile(){ return calcTile(false); }
	/**
	 * A null neighbour counts as the same ground, so the edge of the world never makes an edge
	 * tile. The argument becomes the update flag. Example: a different tile above and to the left,
	 * with the same ground right and below, gives P_TOP_LEFT; different tiles both above and below
	 * give P_INVALID.
	 */
	protected int calcTile(boolean update){
		setUpdateTile(update);
		
		
		GameGroundObject to = game.world.getGround(x,y-1);
		GameGroundObject lo = game.world.getGround(x-1,y);
		GameGroundObject ro = game.world.getGround(x+1,y);
		GameGroundObject bo = game.world.getGround(x,y+1);
		
		
		String T,L,R,B;
		
		
		if(to != null){T = to.getObjectName();}else{
			T = getObjectName();
		}
		
		if(lo != null){L = lo.getObjectName();}else{
			L = getObjectName();
		}
		
		if(ro != null){R = ro.getObjectName();}else{
			R = getObjectName();
		}
		
		if(bo != null){B = bo.getObjectName();}else{
			B = getObjectName();
		}
		
		String o = getObjectName();
		
		
		return (o==T && o==L && o == R && o==B)?P_MIDDLE:
				(o!=T && o==L && o == R && o==B)?P_TOP_MIDDLE:
				(o==T && o!=L && o == R && o==B)?P_LEFT:
				(o==T && o==L && o != R && o==B)?P_RIGHT:
				(o==T && o==L && o == R && o!=B)?P_BOTTOM_MIDDLE:
				(o!=T && o!=L && o == R && o==B)?P_TOP_LEFT:
				(o!=T && o==L && o != R && o==B)?P_TOP_RIGHT:
				(o==T && o!=L && o == R && o!=B)?P_BOTTOM_LEFT:
				(o==T && o==L && o != R && o!=B)?P_BOTTOM_RIGHT:
				P_INVALID;
	}
	
	

	
	/* Changes the ground object during runtime. 
	 * Calls update=true on surrounding ground so that they can check for 
	 * the existance of this ground.
	 */
	public void transit(){
		// Clearing alive first stops a second run when a neighbour's update leads back here. The
		// tiles two above and two below are refreshed too, which reaches the other half of a
		// special held by a tile beside this one. Each neighbour updates at once and is flagged to
		// check again on its next tick.
		if (alive){
			alive=false;
		
			GameGroundObject to = game.world.getGround(x,y-1);
			GameGroundObject tto = game.world.getGround(x,y-2);
			GameGroundObject lo = game.world.getGround(x-1,y);
			GameGroundObject ro = game.world.getGround(x+1,y);
			GameGroundObject bo = game.world.getGround(x,y+1);
			GameGroundObject bbo = game.world.getGround(x,y+2);
			
			if( to != null){ to.updateTile(); }	
			if( tto != null){ tto.updateTile(); }	
			if( lo != null){ lo.updateTile(); }	
			if( ro != null){ ro.updateTile(); }	
			if( bo != null){ bo.updateTile(); }	
			if( bbo != null){ bbo.updateTile(); }	
			if( to != null){ to.setUpdateTile(true); }	
			if( tto != null){ tto.setUpdateTile(true); }	
			if( lo != null){ lo.setUpdateTile(true); }	
			if( ro != null){ ro.setUpdateTile(true); }	
			if( bo != null){ bo.setUpdateTile(true); }	
			if( bbo != null){ bbo.setUpdateTile(true); }	
		}
	}
	
	
	public String getTile_subdomain() {
		return tile_subdomain;
	}

	public void setTile_subdomain(String tile_subdomain) {
		this.tile_subdomain = tile_subdomain;
	}


	public boolean isUsingMiddleSpecial() {
		
		return usingMiddleSpecial;
	}


	public void setUsingMiddleSpecial(boolean usingMiddleSpecial) {
		this.usingMiddleSpecial = usingMiddleSpecial;
	}


	public int getCurrentMiddleSpecial() {
		return currentMiddleSpecial;
	}


	public void setCurrentMiddleSpecial(int currentMiddleSpecial) {
		this.currentMiddleSpecial = currentMiddleSpecial;
	}


	public int getCurrentMiddleSpecialNum() {
		return currentMiddleSpecialNum;
	}


	public void setCurrentMiddleSpecialNum(int currentMiddleSpecialNum) {
		this.currentMiddleSpecialNum = currentMiddleSpecialNum;
	}


	
	
	
	private String tile_subdomain;

	
}
