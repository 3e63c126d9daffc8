/*
 * Runs one tap-to-flap game on libGDX: each frame, render passes the frame's touch and elapsed
 * time to step and then draws the world in fixed 288 by 512 units. step moves the state from START
 * to PLAY to OVER, pulls the bird down with gravity, slides two recycled pipes left and counts
 * each pipe passed in GamePlayer.score. A hit calls crash, which either spends a GamePlayer life
 * and restarts the run with the score kept, or ends the game, saves a higher score through the
 * ActionResolver and counts GamePlayer.adTotal down. Score, lives and the ad count are static in
 * GamePlayer, so every screen in the app sees the same values.
 */
package com.seldatec.kingbirdflap;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

/**
 * The game: tap to flap through scrolling pipes. Crashes use extra lives through the ActionResolver,
 * and each game over counts down to an ad.
 */
public class FlappyBirdGame extends ApplicationAdapter {

	// World units, independent of the screen
	static final float WIDTH = 288, HEIGHT = 512, GROUND = 64;
	/**
	 * GRAVITY is in units per second squared; FLAP replaces the velocity instead of adding to it.
	 */
	static final float BIRD_X = 60, BIRD_SIZE = 24, GRAVITY = -900, FLAP = 300;
	/**
	 * Two pipes sit 180 apart and move at 100 units/s, so a pipe reaches the bird about every 1.8
	 * s.
	 */
	static final float PIPE_WIDTH = 52, GAP = 120, SPACING = 180, SPEED = 100;

	enum State { START, PLAY, OVER }

	private final ActionResolver actionResolver;
	Integer highScore;
	State state = State.START;
	float birdY, velocity;
	/**
	 * Index i of all three arrays describes the same pipe.
	 */
	final float[] pipeX = new float[2], gapY = new float[2];
	final boolean[] passed = new boolean[2];

	private OrthographicCamera camera;
	private SpriteBatch batch;
	private BitmapFont font;
	private Texture background, ground, pipe, bird;

	public FlappyBirdGame(ActionResolver actionResolver, Integer extraLives, Integer highScore) {
		this.actionResolver = actionResolver;
		this.highScore = highScore;
		// These statics are shared, so building a game resets the score and lives everywhere in
		// the app.
		GamePlayer.life = extraLives;
		GamePlayer.score = 0L;
		resetRun();
	}

	@Override
	public void create() {
		camera = new OrthographicCamera();
		camera.setToOrtho(false, WIDTH, HEIGHT);
		batch = new SpriteBatch();
		font = new BitmapFont();
		background = new Texture("background.png");
		ground = new Texture("ground.png");
		pipe = new Texture("pipe.png");
		bird = new Texture("bird.png");
	}

	private void resetRun() {
		birdY = HEIGHT / 2;
		velocity = 0;
		for (int i = 0; i < pipeX.length; i++) {
			// The pipes start at x 288 (just off the right edge) and at x 468.
			placePipe(i, WIDTH + i * SPACING);
		}
	}

	private void placePipe(int i, float x) {
		pipeX[i] = x;
		// Gap bottom falls between 104 and 352, so the gap top (bottom + 120) is at most 472, 40
		// below the screen top.
		gapY[i] = MathUtils.random(GROUND + 40, HEIGHT - 40 - GAP);
		passed[i] = false;
	}

	/**
	 * Advances the game by delta seconds; tap is whether the screen was touched in that time.
	 */
	public void step(boolean tap, float delta) {
		// Outside PLAY only a tap counts. A tap from OVER zeroes the score and rebuilds the run; a
		// tap from START (after a used life) keeps the score.
		if (state != State.PLAY) {
			if (!tap) {
				return;
			}
			if (state == State.OVER) {
				GamePlayer.score = 0L;
				resetRun();
			}
			state = State.PLAY;
		}
		if (tap) {
			velocity = FLAP;
		}
		// Semi-implicit Euler: at 60 fps a flap's 300 first drops to 285, so the bird rises about
		// 4.75 units in that frame.
		velocity += GRAVITY * delta;
		birdY += velocity * delta;

		boolean hit = birdY < GROUND;
		for (int i = 0; i < pipeX.length; i++) {
			pipeX[i] -= SPEED * delta;
			if (pipeX[i] < -PIPE_WIDTH) {
				// A pipe past x -52 moves 360 to the right, e.g. to about 308, which is 180 behind
				// the other pipe at about 128.
				placePipe(i, pipeX[i] + pipeX.length * SPACING);
			}
			// Counts each pipe once, when its right edge passes the bird's x of 60, that is, once
			// pipe x drops below 8.
			if (!passed[i] && pipeX[i] + PIPE_WIDTH < BIRD_X) {
				passed[i] = true;
				GamePlayer.score++;
			}
			// Box test: the bird overlaps the pipe in x and pokes below the gap bottom or above
			// the gap top.
			hit |= BIRD_X + BIRD_SIZE > pipeX[i] && BIRD_X < pipeX[i] + PIPE_WIDTH
					&& (birdY < gapY[i] || birdY + BIRD_SIZE > gapY[i] + GAP);
		}
		if (hit) {
			crash();
		}
	}

	private void crash() {
		// Extra lives are spent before the game ends, so a game over comes only with 0 lives.
		if (GamePlayer.life > 0) {
			// An extra life goes on with the score kept
			GamePlayer.reduceLife();
			actionResolver.reduceExtralives();
			resetRun();
			state = State.START;
			return;
		}
		state = State.OVER;
		// Compares the run's score with the high score passed in at launch or set earlier, and
		// saves only a strictly higher value.
		if (GamePlayer.score > highScore) {
			highScore = GamePlayer.score.intValue();
			actionResolver.updateHighScore(highScore);
		}
		// The ad is asked for only when adTotal is exactly 1 after the count goes down.
		GamePlayer.reduceAdTotal();
		if (GamePlayer.adTotal == 1) {
			actionResolver.showOrLoadInterstital();
		}
	}

	@Override
	public void render() {
		// Steps before drawing so each frame shows its own update; justTouched is true only in the
		// frame the touch began.
		step(Gdx.input.justTouched(), Gdx.graphics.getDeltaTime());
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(background, 0, 0, WIDTH, HEIGHT);
		for (int i = 0; i < pipeX.length; i++) {
			// The lower pipe runs from 0 to gapY and the upper one from the gap top to the screen
			// top; the ground is drawn after them to cover their bases.
			batch.draw(pipe, pipeX[i], 0, PIPE_WIDTH, gapY[i]);
			batch.draw(pipe, pipeX[i], gapY[i] + GAP, PIPE_WIDTH, HEIGHT - gapY[i] - GAP);
		}
		batch.draw(ground, 0, 0, WIDTH, GROUND);
		batch.draw(bird, BIRD_X, birdY, BIRD_SIZE, BIRD_SIZE);
		font.draw(batch, "Score: " + GamePlayer.score, 10, HEIGHT - 10);
		font.draw(batch, "High score: " + highScore, 10, HEIGHT - 30);
		font.draw(batch, "Extra lives: " + GamePlayer.life, 10, HEIGHT - 50);
		if (state != State.PLAY) {
			font.draw(batch, state == State.OVER ? "Game over" : "Tap to start", 100, HEIGHT / 2 + 80);
		}
		batch.end();
	}

	@Override
	public void dispose() {
		batch.dispose();
		font.dispose();
		background.dispose();
		ground.dispose();
		pipe.dispose();
		bird.dispose();
	}
}
