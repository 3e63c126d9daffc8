package com.seldatec.kingbirdflap;

/**
 * This Interface is a bridge between the game and the Android application
 */
public interface ActionResolver {

        public void showOrLoadInterstital();

        void reduceExtralives();

        /**
         * Implementations may ignore repeat calls; the launcher stores only the first score.
         */
        void updateHighScore(Integer highScore);
}
