/*
 * Shows a running game: it builds the header, a clipped, pannable play area of tile actors and a
 * stack of dialogs over it, then keeps the board in step with GameState by observing it. Each
 * tile-placed event adds the new tile actor, moves the last-placed marker and rebuilds the markers
 * for free positions. The game-end event locks the board, shows the end dialog, reports score and
 * achievements and clears the stored game. Observers for the screen and for every actor in the
 * stage tree are dropped in saveState, which pause also runs, and registered again in resume,
 * which show calls. Each dialog setter switches the shared overlay and the board's touchability
 * together, and the back key walks the dialogs in a fixed priority order.
 */
package org.fenbelia.studios.cheesechasers.screen;

import static org.fenbelia.studios.cheesechasers.util.Constants.HEADER_HEIGHT;
import static org.fenbelia.studios.cheesechasers.util.Constants.TILE_HEIGHT;
import static org.fenbelia.studios.cheesechasers.util.Constants.TILE_WIDTH;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.fenbelia.studios.cheesechasers.CheeseChasersGame;
import org.fenbelia.studios.cheesechasers.MyPrefs;
import org.fenbelia.studios.cheesechasers.asset.ImageAssets;
import org.fenbelia.studios.cheesechasers.asset.SoundAssets;
import org.fenbelia.studios.cheesechasers.model.GameEndType;
import org.fenbelia.studios.cheesechasers.model.GameState;
import org.fenbelia.studios.cheesechasers.model.GameStatistics;
import org.fenbelia.studios.cheesechasers.model.GameTile;
import org.fenbelia.studios.cheesechasers.model.ObservableEvent;
import org.fenbelia.studios.cheesechasers.model.Position;
import org.fenbelia.studios.cheesechasers.scene2d.actor.FirstGameActor;
import org.fenbelia.studios.cheesechasers.scene2d.actor.FreePositionTileActor;
import org.fenbelia.studios.cheesechasers.scene2d.actor.GPGSInfoActor;
import org.fenbelia.studios.cheesechasers.scene2d.actor.GameEndActor;
import org.fenbelia.studios.cheesechasers.scene2d.actor.GameScreenActiveTrapInfoActor;
import org.fenbelia.studios.cheesechasers.scene2d.actor.GameScreenHeaderActor;
import org.fenbelia.studios.cheesechasers.scene2d.actor.GameTileActor;
import org.fenbelia.studios.cheesechasers.scene2d.actor.IngameMenuActor;
import org.fenbelia.studios.cheesechasers.scene2d.actor.RateAppActor;
import org.fenbelia.studios.cheesechasers.scene2d.actor.TilesLeftActor;
import org.fenbelia.studios.cheesechasers.scene2d.listener.GameScreenGestureListener;
import org.fenbelia.studios.cheesechasers.util.Constants;
import org.fenbelia.studios.cheesechasers.util.GameStateChangeProducer;
import org.fenbelia.studios.cheesechasers.util.ManagedObserver;

public class GameScreen extends AbstractScreen implements ManagedObserver {
    /**
     * Model observed by this screen; saveState stores it in preferences only while
     * gameState.isGameEnd is false.
     */
    public final GameState gameState;

    public Group screenBodyGroup;

    private Image playAreaOverlay;
    /**
     * Holds every tile and free-position actor; it is scaled to the default zoom and moved by
     * centerToLastPlayedGameTile and by the gesture listener.
     */
    public Group playAreaGroup;
    /**
     * Clipping container around playAreaGroup; its size is the viewport used for centering, and
     * its touchability is what the dialog setters switch off to freeze the board.
     */
    private Container<Group> playAreaZoomHelper;

    /**
     * Created only when preferences mark this as the first game, like rateAppActor; otherwise both
     * stay null, which is why every use of them is null-checked.
     */
    public Group firstGameActor;
    /**
     * Tile actor that carries the last-placed marker; update clears the marker on it before
     * replacing it.
     */
    public GameTileActor lastGameTileActor;
    /**
     * Stays null until the game-end event; the back key uses it being non-null to tell a finished
     * game from a running one.
     */
    public Group gameEndActor;
    /**
     * Created only when a game ends with a score above zero, and shown or hidden together with
     * gameEndActor.
     */
    public Group gpgsInfoActor;
    public Group rateAppActor;
    public Group ingameMenuActor;
    public Group tilesLeftActor;

    /**
     * Markers for the open positions next to the last placed tile, kept so they can all be removed
     * before the next set is built.
     */
    private List<FreePositionTileActor> currentFreePositions;

    public boolean isPanZoom;

    public GameScreen(final CheeseChasersGame game) {
        // Starts from a new GameState; the other constructor takes a given one.
        this(game, new GameState());
    }

    public GameScreen(final CheeseChasersGame game, GameState gameState) {
        super(game);

        this.gameState = gameState;
        currentFreePositions = new ArrayList<FreePositionTileActor>();

        registerObservers();

        // The header sits at y = height - HEADER_HEIGHT - 20, which is exactly the top edge of the
        // screen body set in initScreenBody (10 + height - HEADER_HEIGHT - 30), so the two meet
        // without overlap.
        GameScreenHeaderActor gameScreenHeaderActor = new GameScreenHeaderActor(this, 0, getScreenHeight() - ImageAssets.convert(HEADER_HEIGHT) - ImageAssets.convert(20));
        stage.addActor(gameScreenHeaderActor);

        // Must run before initActorsFromGameState, which adds actors to playAreaGroup and centers
        // the board using playAreaZoomHelper's size.
        initScreenBody();

        initActorsFromGameState();

        stage.addListener(new InputListener () {
            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
                    // While any dialog still has a pending action, the key is passed on unhandled,
                    // so no new fade starts on top of an unfinished one.
                    if (isDialogAnimating()) {
                        return super.keyUp(event, keycode);
                    } else {
                        SoundAssets.click();

                        // Priority order: ingame menu, rate dialog (closing it also records a
                        // later reminder through setRateAppLater), tiles-left dialog, game end,
                        // first-game dialog; with none of them open, the ingame menu is opened.
                        if (ingameMenuActor.isVisible()) {
                            setVisibilityIngameMenuActor(false);
                        } else if (rateAppActor != null && rateAppActor.isVisible()) {
                            MyPrefs.setRateAppLater();

                            setVisibilityRateAppActor(false);
                        } else if (tilesLeftActor.isVisible()) {
                            setVisibilityTilesLeftActor(false);
                        } else if (gameEndActor != null) {
                            if (gameEndActor.isVisible()) {
                                // saveState unregisters all observers before the screen is left,
                                // and stores the game only if gameState.isGameEnd is false.
                                saveState();
                                changeScreen(new MainMenuScreen(game));
                            } else {
                                setVisibilityGameEndActor(true);
                            }
                        } else if (firstGameActor != null && firstGameActor.isVisible()) {
                            setVisibilityFirstGameActor(false);
                        } else {
                            setVisibilityIngameMenuActor(true);
                        }
                    }

                    return true;
                }
                return super.keyUp(event, keycode);
            }
        });
    }

    private void initActorsFromGameState() {
        // Builds a tile actor for every placed tile; the loop leaves lastGameTileActor on
        // whichever tile the map yields last, so the map must hold at least one entry for the
        // marker call below to have an actor.
        for (Map.Entry<Position, GameTile> entry : gameState.gameTilesPlaced.entrySet()) {
            lastGameTileActor = new GameTileActor(entry.getValue());

            playAreaGroup.addActor(lastGameTileActor);
        }

        lastGameTileActor.setLastPlacedInfo(true);

        // The free-position markers come from gameState.lastPlacedTile, the same way update builds
        // them around a newly placed tile.
        createFreePositionTileActors(gameState.lastPlacedTile);

        // Jumps straight to the centered position instead of animating, as the screen is still
        // being built.
        centerToLastPlayedGameTile(false);
    }

    private void initScreenBody() {
        playAreaGroup = new Group();
        // The same default zoom from preferences is used in centerToLastPlayedGameTile's offset
        // math.
        playAreaGroup.setScale(MyPrefs.getDefaultZoomFloat());

        screenBodyGroup = new Group();
        stage.addActor(screenBodyGroup);
        // The body is inset 10 on the left, right and bottom and leaves 20 between its top and the
        // header; children added later draw over earlier ones, so the background added first stays
        // at the bottom.
        screenBodyGroup.setBounds(ImageAssets.convert(10),
                ImageAssets.convert(10),
                getScreenWidth() - ImageAssets.convert(20),
                getScreenHeight() - ImageAssets.convert(HEADER_HEIGHT) - ImageAssets.convert(30));

        Image boxBackground = new Image(ImageAssets.boxBackground);
        boxBackground.setBounds(0, 0, screenBodyGroup.getWidth(), screenBodyGroup.getHeight());
        screenBodyGroup.addActor(boxBackground);

        // The play area and overlay must exist before the dialogs, which are added later and so
        // draw above the overlay.
        initPlayArea();

        initFirstGameActor();
        // Added after firstGameActor, so if both dialogs are shown the rate dialog draws on top.
        initRateAppActor();
        initIngameMenuActor();
        initTilesLeftActor();

        // initIngameMenuActor and initTilesLeftActor hide the overlay and free the play area again
        // after the first-game or rate dialogs showed and blocked them, so both are restored here
        // when one of those dialogs is up.
        if ((firstGameActor != null && firstGameActor.isVisible())
                || (rateAppActor != null && rateAppActor.isVisible())) {
            setVisibilityPlayAreaOverlay(true, false);
            playAreaZoomHelper.setTouchable(Touchable.disabled);
        }
    }

    private void initPlayArea() {
        Image playAreaBackgroundShadows = new Image(ImageAssets.playAreaBackground);
        // Inset 10 inside the body; the overlay below uses the same bounds, so it covers exactly
        // this area.
        playAreaBackgroundShadows.setBounds(ImageAssets.convert(10),
                ImageAssets.convert(10),
                screenBodyGroup.getWidth() - ImageAssets.convert(20),
                screenBodyGroup.getHeight() - ImageAssets.convert(20));
        screenBodyGroup.addActor(playAreaBackgroundShadows);

        playAreaZoomHelper = new Container<Group>(playAreaGroup);
        screenBodyGroup.addActor(playAreaZoomHelper);
        // Clipping keeps panned or zoomed tiles from drawing outside this frame, which is inset
        // 13, that is 3 inside the shadow image.
        playAreaZoomHelper.setClip(true);
        playAreaZoomHelper.setBounds(ImageAssets.convert(13),
                ImageAssets.convert(13),
                screenBodyGroup.getWidth() - ImageAssets.convert(26),
                screenBodyGroup.getHeight() - ImageAssets.convert(26));
        playAreaZoomHelper.setBackground(ImageAssets.playAreaBackgroundDrawable);
        playAreaZoomHelper.setTouchable(Touchable.enabled);
        // Pan and zoom gestures on this container move and scale playAreaGroup; turning off its
        // touchability is how the dialogs freeze the board.
        playAreaZoomHelper.addListener(new GameScreenGestureListener(playAreaGroup, this));
        // Lays the container out at once rather than waiting for the next draw.
        playAreaZoomHelper.validate();

        Image playAreaBackground = new Image(ImageAssets.playAreaBackground);
        // A square of 48 minus 8 (40 when convert returns its argument), placed 50 in from the
        // body's top-right corner, at the same origin as the trap info actor added below, which
        // draws over it.
        playAreaBackground.setBounds(getScreenWidth() - ImageAssets.convert(20) - ImageAssets.convert(50),
                getScreenHeight() - ImageAssets.convert(HEADER_HEIGHT) - ImageAssets.convert(30) - ImageAssets.convert(50),
                ImageAssets.convert(48) - ImageAssets.convert(8),
                ImageAssets.convert(48) - ImageAssets.convert(8));
        screenBodyGroup.addActor(playAreaBackground);

        playAreaOverlay = new Image(ImageAssets.playAreaOverlay);
        playAreaOverlay.setBounds(ImageAssets.convert(10),
                ImageAssets.convert(10),
                screenBodyGroup.getWidth() - ImageAssets.convert(20),
                screenBodyGroup.getHeight() - ImageAssets.convert(20));
        screenBodyGroup.addActor(playAreaOverlay);
        // Starts hidden without a fade; the dialog setters show it later.
        setVisibilityPlayAreaOverlay(false, false);

        GameScreenActiveTrapInfoActor gameScreenActiveTrapInfoActor = new GameScreenActiveTrapInfoActor(this,
                getScreenWidth() - ImageAssets.convert(20) - ImageAssets.convert(50),
                getScreenHeight() - ImageAssets.convert(HEADER_HEIGHT) - ImageAssets.convert(30) - ImageAssets.convert(50));

        screenBodyGroup.addActor(gameScreenActiveTrapInfoActor);
    }

    private void initFirstGameActor() {
        if (MyPrefs.isFirstGame()) {
            firstGameActor = new FirstGameActor(this, screenBodyGroup);
            screenBodyGroup.addActor(firstGameActor);

            // Shown at once during construction, without a fade; this also disables the board.
            setVisibilityFirstGameActor(true, false);
        }
    }

    private void initRateAppActor() {
        if (MyPrefs.isShowRateAppInfo()) {
            rateAppActor = new RateAppActor(this, screenBodyGroup);
            screenBodyGroup.addActor(rateAppActor);

            setVisibilityRateAppActor(true, false);
        }
    }

    private void initIngameMenuActor() {
        ingameMenuActor = new IngameMenuActor(this, screenBodyGroup);
        screenBodyGroup.addActor(ingameMenuActor);
        // Always created, but starts hidden; only the back key or a dialog setter shows it.
        setVisibilityIngameMenuActor(false, false);
    }

    private void initTilesLeftActor() {
        tilesLeftActor = new TilesLeftActor(this, screenBodyGroup);
        screenBodyGroup.addActor(tilesLeftActor);

        setVisibilityTilesLeftActor(false, false);
    }

    @Override
    public void pause() {
        super.pause();

        // Pausing stores an unfinished game and detaches every observer; resume attaches them
        // again.
        saveState();
    }

    public void saveState() {
        // Detaches the screen first, then walks every stage actor recursively, so no actor of this
        // screen keeps receiving game-state events.
        deleteObservers();

        Iterator<Actor> actors = stage.getActors().iterator();
        while (actors.hasNext()) {
            deleteActorObservers(actors.next());
        }

        // A finished game is not stored; the game-end branch of update already cleared the stored
        // state.
        if (!gameState.isGameEnd) {
            MyPrefs.saveGameState(gameState);
        }
    }

    /**
     * Depth-first: an observing actor is detached before its children, and groups are descended
     * whether or not they observe.
     */
    private void deleteActorObservers(Actor actor) {
        if (actor instanceof ManagedObserver) {
            ((ManagedObserver) actor).deleteObservers();
        }

        if (actor instanceof Group) {
            Iterator<Actor> children = ((Group) actor).getChildren().iterator();
            while (children.hasNext()) {
                deleteActorObservers(children.next());
            }
        }
    }

    @Override
    public void show() {
        super.show();

        // Showing the screen runs the same re-registration as resuming from a pause.
        resume();
    }

    @Override
    public void resume() {
        super.resume();

        // Mirror of saveState: the screen and every observing actor in the stage tree subscribe
        // again.
        registerObservers();

        Iterator<Actor> actors = stage.getActors().iterator();
        while (actors.hasNext()) {
            registerActorObservers(actors.next());
        }
    }

    private void registerActorObservers(Actor actor) {
        if (actor instanceof ManagedObserver) {
            ((ManagedObserver) actor).registerObservers();
        }

        if (actor instanceof Group) {
            Iterator<Actor> children = ((Group) actor).getChildren().iterator();
            while (children.hasNext()) {
                registerActorObservers(children.next());
            }
        }
    }

    @Override
    public void registerObservers() {
        gameState.addObserver(this);
    }

    @Override
    public void deleteObservers() {
        gameState.deleteObserver(this);
    }

    public void changeScreen(Screen newScreen) {
        game.setScreen(newScreen);
    }

    @Override
    public void update(GameStateChangeProducer o, Object arg) {
        // Events other than tile placed and game end are ignored.
        ObservableEvent event = (ObservableEvent) arg;

        if (ObservableEvent.isTilePlaced(event)) {
            GameTile gameTile = (GameTile) event.getPayload();

            // Order matters: old markers go first, then the previous last tile loses its marker,
            // the new actor takes it, and only then are new free positions built around the placed
            // tile.
            clearFreePositionTileActors();

            if (lastGameTileActor != null) {
                lastGameTileActor.setLastPlacedInfo(false);
            }
            lastGameTileActor = new GameTileActor(gameTile);
            lastGameTileActor.setLastPlacedInfo(true);
            playAreaGroup.addActor(lastGameTileActor);

            createFreePositionTileActors(gameTile);

            // Recentering animates over 0.25 seconds only when the followPlacement preference is
            // on; otherwise the view stays where the player left it.
            if (MyPrefs.followPlacement) {
                centerToLastPlayedGameTile(true);
            }

        } else if (ObservableEvent.isGameEnd(event)) {
            // The payload tells whether this score is a new highscore and is passed on to the end
            // dialog.
            Boolean newHighscore = (Boolean) event.getPayload();

            clearFreePositionTileActors();

            // Locks the board; setVisibilityGameEndActor below also disables it.
            playAreaZoomHelper.setTouchable(Touchable.disabled);

            gameEndActor = new GameEndActor(this, screenBodyGroup, newHighscore, gameState.getScore());

            // The info dialog exists only for a positive score, the same condition under which
            // updateGPGS submits it; it is added before the end dialog, so it draws beneath it.
            if (gameState.getScore() > 0) {
                gpgsInfoActor = new GPGSInfoActor(this, screenBodyGroup);
                screenBodyGroup.addActor(gpgsInfoActor);
            }

            // The fade-in is queued before the actor joins the group; its actions run once the
            // stage acts on it.
            setVisibilityGameEndActor(true);
            screenBodyGroup.addActor(gameEndActor);

            updateGPGS();

            // Drops the stored game state from preferences.
            MyPrefs.clearGameState();
        }
    }

    private void clearFreePositionTileActors() {
        // Each marker is removed from playAreaGroup and the list is emptied, so a later create
        // starts with no markers.
        for (FreePositionTileActor e : currentFreePositions) {
            e.remove();
        }

        currentFreePositions.clear();
    }

    private void createFreePositionTileActors(GameTile lastPlacedTile) {
        for (Position e : gameState.getFreePositions(lastPlacedTile.position)) {
            createFreePositionTileActor(e);
        }
    }

    private void createFreePositionTileActor(Position position) {
        // Only positions that gameState still reports free get a marker, and each one is both
        // drawn and tracked for later removal.
        if (gameState.isPositionFree(position)) {
            FreePositionTileActor freePositionTileActor = new FreePositionTileActor(position, this);
            currentFreePositions.add(freePositionTileActor);

            playAreaGroup.addActor(freePositionTileActor);
        }
    }

    /**
     * Offsets use MyPrefs.getDefaultZoomFloat(), not the group's current scale. Example: if
     * convert(110) gives 110, with width 500, tile x 200 and zoom 1, x = (500 - 200 - 110) / 2 =
     * 95. Y is worked out the same way.
     */
    private void centerToLastPlayedGameTile(boolean animate) {

        float offsetXCenterToScreen = playAreaZoomHelper.getWidth();

        // Minus x-position of the last placed game tile
        offsetXCenterToScreen -= lastGameTileActor.getX();

        // Minus scaled game tile size
        offsetXCenterToScreen -= MyPrefs.getDefaultZoomFloat() * ImageAssets.convert(TILE_WIDTH);

        // Divide by 2
        offsetXCenterToScreen /= 2;

        // The Y offset is built like X: height, minus the tile's y, minus the scaled tile height,
        // halved.
        float offsetYCenterToScreen = playAreaZoomHelper.getHeight();

        offsetYCenterToScreen -= lastGameTileActor.getY();

        offsetYCenterToScreen -= MyPrefs.getDefaultZoomFloat() * ImageAssets.convert(TILE_HEIGHT);

        offsetYCenterToScreen /= 2;

        // The animated path queues a moveTo action on playAreaGroup; the other path sets the
        // position at once.
        if (animate) {
            playAreaGroup.addAction(Actions.moveTo(offsetXCenterToScreen, offsetYCenterToScreen, 0.25f));
        } else {
            playAreaGroup.setPosition(offsetXCenterToScreen, offsetYCenterToScreen);
        }
    }

    /*Visibility setters of the dialogs*/
    public void setVisibilityFirstGameActor(boolean visibility) {
        setVisibilityFirstGameActor(visibility, true);
    }
    /**
     * Every dialog setter follows this pattern: overlay and dialog fade together, and the board
     * takes touches only while the dialog is hidden; the one-argument forms always animate.
     */
    public void setVisibilityFirstGameActor(boolean visibility, boolean animated) {
        setVisibilityPlayAreaOverlay(visibility, animated);

        setVisibility(firstGameActor, visibility, animated);

        playAreaZoomHelper.setTouchable(visibility ? Touchable.disabled : Touchable.enabled);
    }

    public void setVisibilityIngameMenuActor(boolean visibility) {
        setVisibilityIngameMenuActor(visibility, true);
    }
    public void setVisibilityIngameMenuActor(boolean visibility, boolean animated) {
        setVisibilityPlayAreaOverlay(visibility, animated);

        setVisibility(ingameMenuActor, visibility, animated);

        playAreaZoomHelper.setTouchable(visibility ? Touchable.disabled : Touchable.enabled);
    }

    public void setVisibilityRateAppActor(boolean visibility) {
        setVisibilityRateAppActor(visibility, true);
    }
    public void setVisibilityRateAppActor(boolean visibility, boolean animated) {
        setVisibilityPlayAreaOverlay(visibility, animated);

        setVisibility(rateAppActor, visibility, animated);

        playAreaZoomHelper.setTouchable(visibility ? Touchable.disabled : Touchable.enabled);
    }

    public void setVisibilityTilesLeftActor(boolean visibility) {
        setVisibilityTilesLeftActor(visibility, true);
    }
    public void setVisibilityTilesLeftActor(boolean visibility, boolean animated) {
        setVisibilityPlayAreaOverlay(visibility, animated);

        setVisibility(tilesLeftActor, visibility, animated);

        playAreaZoomHelper.setTouchable(visibility ? Touchable.disabled : Touchable.enabled);
    }

    public void setVisibilityGameEndActor(boolean visibility) {
        setVisibilityGameEndActor(visibility, true);
    }
    public void setVisibilityGameEndActor(boolean visibility, boolean animated) {
        setVisibilityPlayAreaOverlay(visibility, animated);

        setVisibility(gameEndActor, visibility, animated);

        // The info dialog follows the end dialog only if it was created, that is, for a score
        // above zero.
        if (gpgsInfoActor != null) {
            setVisibility(gpgsInfoActor, visibility, animated);
        }
        playAreaZoomHelper.setTouchable(visibility ? Touchable.disabled : Touchable.enabled);
    }

    public void setVisibilityPlayAreaOverlay(boolean visibility) {
        setVisibilityPlayAreaOverlay(visibility, true);
    }
    public void setVisibilityPlayAreaOverlay(boolean visibility, boolean animated) {
        setVisibility(playAreaOverlay, visibility, animated);
    }

    /**
     * An animated show first drops alpha to zero over 0.0001 s, so the 0.2 s fade-in always starts
     * from transparent; an animated hide fades over 0.2 s and then clears visibility. These queued
     * actions are what isDialogAnimating detects.
     */
    private void setVisibility(Actor actor, boolean visibility, boolean animated) {
        if (animated) {
            if (visibility) {
                actor.setVisible(true);
                actor.addAction(Actions.sequence(Actions.fadeOut(0.0001f),
                        Actions.fadeIn(0.2f)));
            } else {
                actor.addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.hide()));
            }
        } else {
            actor.setVisible(visibility);
        }
    }

    public boolean isDialogAnimating() {
        // True while any dialog that exists still has queued actions, such as an unfinished fade
        // from setVisibility; the menu and tiles-left dialogs are always created, so they need no
        // null check.
        if (ingameMenuActor.getActions().size > 0
                || tilesLeftActor.getActions().size > 0
                || (firstGameActor != null && firstGameActor.getActions().size > 0)
                || (rateAppActor != null && rateAppActor.getActions().size > 0)
                || (gameEndActor != null && gameEndActor.getActions().size > 0)) {
            return true;
        }

        return false;
    }

    private void updateGPGS() {
        GameStatistics gameStatistics = MyPrefs.getGameStatistics();
        // Signed in with a positive score, the score is submitted and added to three point-total
        // achievements; signed out, it only raises the local highest and total unsigned figures.
        if (gameState.getScore() > 0) {
            if (game.actionResolver.isSignedInGPGS()) {
                game.actionResolver.submitScoreGPGS(gameState.getScore());
                game.actionResolver.incrementAchievementGPGS(Constants.GPGS_ACHIEVEMENT_ID_POINTSTOTAL1, gameState.getScore());
                game.actionResolver.incrementAchievementGPGS(Constants.GPGS_ACHIEVEMENT_ID_POINTSTOTAL2, gameState.getScore());
                game.actionResolver.incrementAchievementGPGS(Constants.GPGS_ACHIEVEMENT_ID_POINTSTOTAL3, gameState.getScore());
            } else {
                gameStatistics.highestScoreUnsigned = Math.max(gameStatistics.highestScoreUnsigned, gameState.getScore());
                gameStatistics.scoreTotalUnsigned += gameState.getScore();
            }
        }

        // The thresholds stack: a score of 130 adds the 100 and 120 achievements but not the 150
        // one.
        if (gameState.getScore() >= 100) {
            gameStatistics.addAchievement("YOUR_ACHIEVEMENT_ID_4");
        }
        if (gameState.getScore() >= 120) {
            gameStatistics.addAchievement("YOUR_ACHIEVEMENT_ID_5");
        }
        if (gameState.getScore() >= 150) {
            gameStatistics.addAchievement("YOUR_ACHIEVEMENT_ID_6");
        }

        // End-type achievements: a blocked loss, a trap loss with gameTiles empty, and, on a win,
        // several board checks; the cheese-group sizes stack like the score thresholds, so a
        // largest group of 4 adds both the 3 and 4 ones.
        if (gameState.gameEndType == GameEndType.LOSE_BLOCKED) {
            gameStatistics.addAchievement("YOUR_ACHIEVEMENT_ID_7");
        }

        if (gameState.gameEndType == GameEndType.LOSE_TRAP && gameState.gameTiles.size() == 0) {
            gameStatistics.addAchievement("YOUR_ACHIEVEMENT_ID_8");
        }

        if (gameState.gameEndType == GameEndType.WIN) {
            if (gameState.isAllTrapsDisabled()) {
                gameStatistics.addAchievement("YOUR_ACHIEVEMENT_ID_9");
            }
            if (gameState.isAllMiceEnabled()) {
                gameStatistics.addAchievement("YOUR_ACHIEVEMENT_ID_10");
            }

            if (gameState.getLargestCheeseGroupSize() >= 3) {
                gameStatistics.addAchievement("YOUR_ACHIEVEMENT_ID_11");
            }
            if (gameState.getLargestCheeseGroupSize() >= 4) {
                gameStatistics.addAchievement("YOUR_ACHIEVEMENT_ID_12");
            }
            if (gameState.getLargestCheeseGroupSize() >= 5) {
                gameStatistics.addAchievement("YOUR_ACHIEVEMENT_ID_13");
            }

            if (gameState.isEveryActiveMouseTouchingCheese()) {
                gameStatistics.addAchievement("YOUR_ACHIEVEMENT_ID_14");
            }
            if (gameState.isEveryCatAlone()) {
                gameStatistics.addAchievement("YOUR_ACHIEVEMENT_ID_15");
            }
        }

        // Signed in, every held achievement is unlocked and the holder is emptied; signed out,
        // they stay in achievementHolder and the statistics are saved.
        if (game.actionResolver.isSignedInGPGS()) {
            for (String achievement : gameStatistics.achievementHolder) {
                game.actionResolver.unlockAchievementGPGS(achievement);
            }

            gameStatistics.achievementHolder.clear();
        } else {
            MyPrefs.saveGameStatistics();
        }
    }
}
