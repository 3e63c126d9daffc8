/*
 * Launches AndroidLauncher under Robolectric and drives its FlappyBirdGame by calling step
 * directly. The tests check that the stored flappy row reaches the game and that crashes, high
 * scores and ad cycles write back through the launcher's ActionResolver methods. Tests that need a
 * row insert it before launch, because the launcher reads the row when it starts. GamePlayer state
 * is static and outlives a test, so the ad count is reset before each one.
 */
package com.seldatec.kingbirdflap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

	/**
	 * Opened on the same application as the activity, so it reads and writes the launcher's
	 * flappy.db.
	 */
	private final DbHelper dbHelper = new DbHelper(RuntimeEnvironment.getApplication());

	@Before
	public void resetAdCount() {
		GamePlayer.adTotal = 5L;
	}

	private static AndroidLauncher launch() {
		// setup runs the activity through create, start and resume, so the game listener already
		// exists.
		return Robolectric.buildActivity(AndroidLauncher.class).setup().get();
	}

	// Starts a run if none is going on, then falls until the bird crashes
	private static void crash(FlappyBirdGame game) {
		// A tap with zero delta only enters PLAY and sets the flap speed; steps of 1/60 s then
		// fall until a hit leaves PLAY.
		game.step(true, 0);
		while (game.state == FlappyBirdGame.State.PLAY) {
			game.step(false, 1 / 60f);
		}
	}

	@Test
	public void gameViewStartsFullScreenWithTheStoredRow() {
		dbHelper.insertFlappy(1, 9, 3, 0);
		AndroidLauncher launcher = launch();
		FlappyBirdGame game = (FlappyBirdGame) launcher.getApplicationListener();

		assertEquals(9, (int) game.highScore);
		assertEquals(3, (int) GamePlayer.life);
		assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}

	@Test
	public void gameStartsAtZeroWithNoStoredRow() {
		FlappyBirdGame game = (FlappyBirdGame) launch().getApplicationListener();

		// With no row, the game still gets 0 for both values, not null.
		assertEquals(0, (int) game.highScore);
		assertEquals(0, (int) GamePlayer.life);
	}

	@Test
	public void anUnloadedAdSlotLoadsAndALoadedOneShowsAndResetsTheAdCount() {
		AndroidLauncher launcher = launch();
		GamePlayer.adTotal = 1L;

		// The first call only requests a load, so the count stays at 1. The load is posted to the
		// main looper and lands on an idle. A later call shows the ad, and its close sets the
		// count back to 5; the 200 rounds bound the loop.
		launcher.showOrLoadInterstital();
		assertEquals(1, (long) GamePlayer.adTotal);
		for (int i = 0; i < 200 && GamePlayer.adTotal == 1; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			launcher.showOrLoadInterstital();
		}
		assertEquals(5, (long) GamePlayer.adTotal);
	}

	@Test
	public void reduceExtralivesStopsAtZeroAndWritesNoRow() {
		AndroidLauncher launcher = launch();
		// With no row there is nothing to reduce, and no row is created.
		launcher.reduceExtralives();
		assertTrue(dbHelper.getFlappyData().isEmpty());

		dbHelper.insertFlappy(1, 4, 1, 6);
		// Two reductions from 1 life stop at 0 and leave the other columns as they were.
		launcher.reduceExtralives();
		launcher.reduceExtralives();
		assertEquals(Arrays.asList("4", "0", "6"), dbHelper.getFlappyData());
	}

	@Test
	public void onlyTheFirstHighScoreIsStored() {
		dbHelper.insertFlappy(1, 10, 3, 6);
		AndroidLauncher launcher = launch();

		// The second call is higher but still leaves the row at 40.
		launcher.updateHighScore(40);
		launcher.updateHighScore(50);
		assertEquals(Arrays.asList("40", "3", "6"), dbHelper.getFlappyData());
	}

	@Test
	public void crashesUseTheExtraLifeThenEndTheGameWithANewHighScore() {
		dbHelper.insertFlappy(1, 1, 1, 0);
		FlappyBirdGame game = (FlappyBirdGame) launch().getApplicationListener();

		// Flap through two pipes, aiming a little above the bottom of the next gap
		game.step(true, 0);
		while (GamePlayer.score < 2 && game.state == FlappyBirdGame.State.PLAY) {
			// Aims at pipe 1 once pipe 0 is passed, or while pipe 1 is unpassed and nearer;
			// otherwise at pipe 0. The bird flaps whenever it is below 25 units above that gap's
			// bottom.
			int next = game.passed[0] || (!game.passed[1] && game.pipeX[1] < game.pipeX[0]) ? 1 : 0;
			game.step(game.birdY < game.gapY[next] + 25, 1 / 60f);
		}
		// The first crash spends the only life, so the state goes back to START and the row's
		// lives drop to 0. The score of 2 is kept but not yet saved.
		crash(game);
		assertEquals(FlappyBirdGame.State.START, game.state);
		assertEquals(Arrays.asList("1", "0", "0"), dbHelper.getFlappyData());

		// Tapping from START keeps the score of 2, so this game over beats the stored 1, saves 2
		// and lowers adTotal from 5 to 4.
		crash(game);
		assertEquals(FlappyBirdGame.State.OVER, game.state);
		assertEquals(Arrays.asList("2", "0", "0"), dbHelper.getFlappyData());
		assertEquals(4, (long) GamePlayer.adTotal);
	}

	@Test
	public void aGameOverBelowTheHighScoreStoresNothingAndAsksForAnAdAtOne() {
		dbHelper.insertFlappy(1, 5, 0, 0);
		FlappyBirdGame game = (FlappyBirdGame) launch().getApplicationListener();
		// Set after launch so that one game over brings the count to 1 and triggers the ad
		// request.
		GamePlayer.adTotal = 2L;

		crash(game);
		assertEquals(Arrays.asList("5", "0", "0"), dbHelper.getFlappyData());
		assertEquals(1, (long) GamePlayer.adTotal);
		// A task still waiting on the main looper is the posted ad load.
		assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
	}
}
