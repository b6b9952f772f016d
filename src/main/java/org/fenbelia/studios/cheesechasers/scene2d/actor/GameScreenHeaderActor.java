/*
 * Builds the fixed header strip of the game screen by placing three child actors in one row. From
 * left to right they are the menu button, the score and tiles-left panel, and the next-tile
 * preview, all built from the screen and its game state. The header itself holds no state or logic
 * of its own.
 */
package org.fenbelia.studios.cheesechasers.scene2d.actor;

import com.badlogic.gdx.scenes.scene2d.Group;

import org.fenbelia.studios.cheesechasers.asset.ImageAssets;
import org.fenbelia.studios.cheesechasers.screen.GameScreen;

public class GameScreenHeaderActor extends Group {

    public GameScreenHeaderActor(GameScreen gameScreen, float x, float y) {
        setPosition(x, y);
        // Each box is 100 high at y 10, before conversion. The menu button covers x 10 to 110. The
        // info panel starts at 120 and is screenWidth minus 240 wide, so it ends at screenWidth
        // minus 120. The preview starts at screenWidth minus 110. That leaves a 10-unit gap
        // between each pair of boxes; changing one width means changing the neighbouring offsets
        // too.
        addActor(new GameScreenHeaderMenuButton(gameScreen, ImageAssets.convert(10), ImageAssets.convert(10),
                ImageAssets.convert(100), ImageAssets.convert(100)));
        addActor(new GameScreenHeaderInfoActor(gameScreen.gameState, ImageAssets.convert(120), ImageAssets.convert(10),
                gameScreen.getScreenWidth() - ImageAssets.convert(200) - ImageAssets.convert(40),
                ImageAssets.convert(100)));
        addActor(new GameScreenHeaderNextTileActor(gameScreen,
                gameScreen.getScreenWidth() - ImageAssets.convert(100) - ImageAssets.convert(10),
                ImageAssets.convert(10), ImageAssets.convert(100), ImageAssets.convert(100)));
    }
}
