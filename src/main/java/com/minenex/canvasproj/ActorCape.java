/*
 * Creates a GameMovingAI actor at the given position, named "l_Cape" and shown with the "cape"
 * tile in the "cyan" tile domain.
 */
package com.minenex.canvasproj;

public class ActorCape extends GameMovingAI {
    ActorCape(GameThread game, int x, int y){
        super(game, x, y);
        this.setObjectName("l_Cape");
        this.setTile_domain("cyan");
        this.setTilename("cape");
    }
}
