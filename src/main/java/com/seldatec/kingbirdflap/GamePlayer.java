/*
 * Static counters shared across the game, changed through two decrement methods that each stop at
 * a floor.
 */
package com.seldatec.kingbirdflap;

/** This class holds shared game state */
public class GamePlayer {

	public static Long score = 0L;
	public static Integer life = 0;
	public static Integer lifeCounter = 0;
	public static Long adTotal = 5L;

	/**
	 * Stops at 1; for example, 5 counts down to 1 and then stays there.
	 */
	public static void reduceAdTotal(){
		if (adTotal > 1){
			adTotal--;
		}

	}

	public static void reduceLife(){
		if (life > 0){
			life--;
			lifeCounter++;
		}
	}
}
