package com.minenex.canvasproj;

/**
 * Base for every grid tile. It keeps the grid position, the cached screen position and the tile
 * names.
 */
public abstract class GameGroundObject {
	/********************************************************************  
	 * Draw capable base class that provides basic getters and setters
	 * for representing background objects in a grid layout
	 ********************************************************************/
	
	//TODO: Use int only locations and do our increments in pixels for better speed
	
	GameGroundObject(GameThread game, int x, int y){
		//instance variables
		this.game = game;
		// game must be assigned first, because setX and setY read its grid size.
		this.setX(x);
    	this.setY(y);
    	setTilename("blank");
    	// Each setter rebuilds the full name, so it ends as domain_blank whichever runs last.
    	setTile_domain(game.getWorld_domain());

	}
	
	

	

	public void tick(int time){
		
	}
	
	

	public int getX() {
		return(x);
	}
	public void setX(int x) {
		this.x = x;
		// Screen position is grid size times cell, e.g. 32 × 3 = 96. Only setX and setY refresh
		// it.
		this.screenX = game.getScreen_gridsize()*x;
	}
	public int getY() {
		return y;
	}
	public void setY(int y) {
		this.y = y;
		this.screenY = game.getScreen_gridsize()*y;
	}
	public int getScreenX(){
		return(this.screenX);
	}
	public int getScreenY(){
		return(this.screenY);
	}
	
	
	
	/** The name of the current tile
	 */
	public String getTilename() {
		return tilename;
	}

	
	/********************************************************************  
	 * This is the tricky part.  When we set tilename we also need to update tile_fullname
	 * so that we don't have to constantly concato strings together. That would seriously
	 * kill our performance
	 ********************************************************************/
	public void setTilename(String tilename) {
		this.tilename = tilename;
		this.updateTile_fullname();
	}

	/**
	 * The domain of the tile.
	 */
	public String getTile_domain() {
		return tile_domain;
	}

	public void setTile_domain(String tile_domain) {
		this.tile_domain = tile_domain;
		this.updateTile_fullname();
	}

	/**
	 * Domain and tilename joined, so that we don't have to repeatedly concat strings together.
	 * We do concat these strings only when the domain or the tilename is changed to keep performance up
	 */
	public String getTile_fullname() {
		return tile_fullname;
	}

	public void updateTile_fullname() {
		// Example: domain w and tile hill_5 give w_hill_5.
		tile_fullname = this.tile_domain+"_"+this.tilename;
	}

	
	

	/** 
	 * Determines if this object is solid or not
	 *  consider changing implimentation to a bitmask method so that we have
	 *  more ways to determine solidity
	 */
	public boolean isSolid() {
		return solid;
	}

	public void setSolid(boolean solid) {
		this.solid = solid;
	}

	/**
	 * Object name! useful for when we need to compare a general object 
	 */
	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	
	/**
	 * Used by the blob grounds to mark tiles that need to be re-evaluated.
	 */
	public void setUpdateTile(boolean updateTile) {
		this.updateTile = updateTile;
	}
    
	public boolean isUpdateTile(){
		return this.updateTile;
	}
	
	/**
	 * Does nothing by default. Blob subclasses override it, and transit calls it on neighbours of
	 * any type.
	 */
	public void updateTile(){
		
	}

	

	protected GameThread game;
	
	//Grid and screen location
	protected int x = 0;
	protected int y = 0;
	protected int screenX = 0;
	protected int screenY = 0;
	
	protected String tilename="";
	protected String tile_domain="";
	protected String tile_fullname="";
	protected boolean solid = false;
	
	private String objectName = "";
	
	/**
	 * Cleared by transit, so a tile converts only once.
	 */
	protected boolean alive = true;
	protected boolean drawTile = true;

	public boolean isDrawTile() {
		return drawTile;
	}


	public void setDrawTile(boolean drawTile) {
		this.drawTile = drawTile;
	}

	
	
	/**
	 * Starts true, so every new tile works out its shape on its first tick.
	 */
	private boolean updateTile = true;
	
	

}
