package com.dorrivan.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import org.mockito.ArgumentCaptor;
import org.junit.After;
import org.junit.Before;
import org.mockito.stubbing.Answer;

/**
 * Runs the game on libGDX's headless backend with GL20 mocked and a 480x800 screen. No frame loop
 * runs: a test drives the game on its own thread, and timers fire only through waitTimers.
 * Touches go to the stage of the shown screen, at stage coordinates.
 */
public abstract class GameTest {
	static final int WIDTH = 480, HEIGHT = 800;
	static HeadlessApplication app;
	static Input input;
	static InputProcessor processor;

	protected BucketBall game;
	protected GameController gameController;
	protected AdsController adsController;

	@Before
	public void createGame() {
		if (app == null)
			startBackend();
		Timer.instance().clear();
		app.executeRunnables();
		Gdx.app.getPreferences("BucketFruit2").clear();
		Gdx.app.getPreferences("BucketFruit2").flush();
		prepare();
		game = BucketBall.getInstance();
		gameController = mock(GameController.class);
		adsController = mock(AdsController.class);
		game.setGameController(gameController);
		game.setAdsController(adsController);
		game.create();
	}

	/** Runs before create(), for a test that needs stored settings or flags in place. */
	protected void prepare() {
	}

	protected void set(String key, int value) {
		Gdx.app.getPreferences("BucketFruit2").putInteger(key, value);
	}

	protected int stored(String key) {
		return Assets.prefs.getInteger(key, -1);
	}

	@After
	public void restoreFlags() {
		GameInfo.GOOGLE_PLAY = GameInfo.ALIK_RELEASE;
	}

	private static void startBackend() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		config.preferencesDirectory = ".prefs/tests/";
		app = new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(status(GL20.GL_COMPILE_STATUS)).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
		doAnswer(status(GL20.GL_LINK_STATUS)).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
		Gdx.gl = Gdx.gl20 = gl;
		Graphics graphics = spy(Gdx.graphics);
		doReturn(WIDTH).when(graphics).getWidth();
		doReturn(HEIGHT).when(graphics).getHeight();
		doReturn(gl).when(graphics).getGL20();
		Gdx.graphics = graphics;
		input = mock(Input.class);
		doAnswer(call -> processor = call.getArgument(0)).when(input).setInputProcessor(any());
		when(input.getInputProcessor()).thenAnswer(call -> processor);
		Gdx.input = input;
	}

	private static Answer<Void> status(int name) {
		return call -> {
			if ((int) call.getArgument(1) == name)
				((IntBuffer) call.getArgument(2)).put(0, 1);
			return null;
		};
	}

	/** The stage that takes input now: the shown screen's. */
	protected static Stage stage() {
		return (Stage) processor;
	}

	protected static Vector2 toScreen(float x, float y) {
		return stage().stageToScreenCoordinates(new Vector2(x, y));
	}

	/** A tap at stage coordinates. */
	protected static void tap(float x, float y) {
		Vector2 at = toScreen(x, y);
		Stage stage = stage();
		stage.touchDown((int) at.x, (int) at.y, 0, 0);
		stage.touchUp((int) at.x, (int) at.y, 0, 0);
	}

	/** Presses the actor at (x, y), drags it to (toX, toY) and lets it go there. */
	protected static Actor drag(float x, float y, float toX, float toY) {
		Stage stage = stage();
		Actor item = stage.hit(x, y, true);
		Vector2 from = toScreen(x, y), to = toScreen(toX, toY);
		stage.touchDown((int) from.x, (int) from.y, 0, 0);
		stage.touchDragged((int) to.x, (int) to.y, 0);
		when(input.getX()).thenReturn((int) to.x);
		when(input.getY()).thenReturn((int) to.y);
		stage.touchUp((int) to.x, (int) to.y, 0, 0);
		return item;
	}

	/**
	 * Drags the first visible item, as the stage hits it at its centre, onto its own bucket or onto
	 * the next bucket to the right (wrapping), and returns it.
	 */
	protected BallActor dropItem(boolean onItsBucket) {
		BallActor first = visibleItems().get(0);
		float x = first.getX() + first.getWidth() / 2, y = first.getY() + first.getHeight() / 2;
		BallActor item = (BallActor) stage().hit(x, y, true);
		int bucket = onItsBucket ? item.getItemType() : (item.getItemType() + 1) % 3;
		drag(x, y, 80 + 160 * bucket, 120);
		return item;
	}

	protected List<BallActor> visibleItems() {
		List<BallActor> items = new ArrayList<>();
		for (BallActor item : game.gameScreen.ballActors)
			if (item.isVisible())
				items.add(item);
		return items;
	}

	/** How many actors of the given class the shown screen's stage holds. */
	protected static int count(Class<?> type) {
		int n = 0;
		for (Actor actor : stage().getActors())
			if (type.isInstance(actor))
				n++;
		return n;
	}

	/** The file of the texture that the actor draws now. */
	protected static String drawnFile(Actor actor) {
		Batch batch = mock(Batch.class);
		actor.draw(batch, 1);
		ArgumentCaptor<Texture> texture = ArgumentCaptor.forClass(Texture.class);
		verify(batch).draw(texture.capture(), anyFloat(), anyFloat(), anyFloat(), anyFloat());
		return ((FileTextureData) texture.getValue().getTextureData()).getFileHandle().name();
	}

	/** Waits out the game's timers, then runs what they posted, as a frame would. */
	protected static void waitTimers(float seconds) {
		try {
			Thread.sleep((long) (seconds * 1000) + 200);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		app.executeRunnables();
	}
}
