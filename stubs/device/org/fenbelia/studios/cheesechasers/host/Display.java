/*
 * Stand-in for the device's display and touch screen (test run only). Robolectric makes no GL
 * surface, so this drives the renderer that libGDX installed, on the calling thread: surface
 * created, surface changed to a 480 x 800 portrait screen, then one frame after another with real
 * time passing between them. Taps, drags and the Back key go in as Android MotionEvents and
 * KeyEvents to libGDX's view, so they take libGDX's own Android input path.
 */
package org.fenbelia.studios.cheesechasers.host;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.fenbelia.studios.cheesechasers.CheeseChasersGame;
import org.fenbelia.studios.cheesechasers.MyPrefs;
import org.fenbelia.studios.cheesechasers.android.AndroidLauncher;
import org.fenbelia.studios.cheesechasers.asset.Assets;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class Display {

    public static final int WIDTH = 480;
    public static final int HEIGHT = 800;
    private static final long FRAME_MILLIS = 16;
    /** libGDX asks the GL10 of the renderer callbacks only for its version and the viewport. */
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    private final AndroidGraphics graphics;

    private Display(ActivityController<AndroidLauncher> controller) {
        this.controller = controller;
        this.activity = controller.get();
        this.graphics = (AndroidGraphics) activity.getGraphics();
    }

    /**
     * Starts the app as a new process does: the game's static state is fresh, then AndroidLauncher
     * is launched and its surface created.
     */
    public static Display launch() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        clearStatic(MyPrefs.class, "preferences");
        clearStatic(MyPrefs.class, "gameStatistics");
        Assets.manager = null;
        Display display = new Display(Robolectric.buildActivity(AndroidLauncher.class).setup());
        display.createSurface();
        return display;
    }

    private static void clearStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new surface, as after start or after the GL context was lost. */
    public void createSurface() {
        graphics.onSurfaceCreated(GL, null);
        graphics.onSurfaceChanged(GL, WIDTH, HEIGHT);
    }

    /**
     * Pauses the app as Android does, and waits until libGDX has paused the game on the GL thread,
     * where it sends the pause.
     */
    public void pause() {
        controller.pause();
        CountDownLatch paused = new CountDownLatch(1);
        ((GLSurfaceView) graphics.getView()).queueEvent(paused::countDown);
        try {
            paused.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void frame() {
        SystemClock.sleep(FRAME_MILLIS);
        graphics.onDrawFrame(GL);
    }

    /** Frames for the given real time. */
    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            frame();
        } while (System.currentTimeMillis() < end);
    }

    /** Frames until the condition holds, for 10 s at most. */
    public boolean runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            frame();
        }
        return true;
    }

    public CheeseChasersGame game() {
        return (CheeseChasersGame) activity.getApplicationListener();
    }

    public Screen screen() {
        return game().getScreen();
    }

    /** The stage that takes input now. */
    public Stage stage() {
        return (Stage) Gdx.input.getInputProcessor();
    }

    /** The texts of the visible labels, in drawing order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (Label label : labels(stage().getRoot(), new ArrayList<Label>())) {
            texts.add(label.getText().toString());
        }
        return texts;
    }

    /** The visible label that shows the text; fails if there is none. */
    public Label label(String text) {
        for (Label label : labels(stage().getRoot(), new ArrayList<Label>())) {
            if (label.getText().toString().equals(text)) {
                return label;
            }
        }
        throw new AssertionError("no label \"" + text + "\" in " + texts());
    }

    private static List<Label> labels(Actor actor, List<Label> found) {
        if (!actor.isVisible()) {
            return found;
        }
        if (actor instanceof Label) {
            found.add((Label) actor);
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                labels(child, found);
            }
        }
        return found;
    }

    /** Where the middle of the actor is on the screen, in surface pixels with y down. */
    public Vector2 onScreen(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return stage().stageToScreenCoordinates(point);
    }

    /** Taps the shown text, then lets a frame go. */
    public void tap(String text) {
        tap(label(text));
    }

    public void tap(Actor actor) {
        Vector2 point = onScreen(actor);
        tap(point.x, point.y);
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    /** A one-finger drag by (dx, dy) in small steps, a frame after each. */
    public void drag(float x, float y, float dx, float dy) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        for (int step = 1; step <= 10; step++) {
            touch(MotionEvent.ACTION_MOVE, x + dx * step / 10, y + dy * step / 10);
            frame();
        }
        touch(MotionEvent.ACTION_UP, x + dx, y + dy);
        frame();
    }

    /** Two fingers around (x, y), from the distance 'from' apart to 'to' apart. */
    public void pinch(float x, float y, float from, float to) {
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x, y, from);
        touch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, from);
        frame();
        for (int step = 1; step <= 10; step++) {
            touch(down, MotionEvent.ACTION_MOVE, x, y, from + (to - from) * step / 10);
            frame();
        }
        touch(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, to);
        touch(MotionEvent.ACTION_UP, x - to / 2, y);
        frame();
    }

    private void touch(int action, float x, float y) {
        long time = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    private void touch(long downTime, int action, float x, float y, float distance) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x + (i == 0 ? -distance : distance) / 2;
            coords[i].y = y;
        }
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 2, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** The Back key, pressed and released, then a frame. */
    public void back() {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }
}
