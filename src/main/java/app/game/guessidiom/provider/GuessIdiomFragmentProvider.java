/*
 * An ARouter service registered at a fixed path hands out the guess-idiom game fragment on
 * request, and its init step does no setup.
 */
package app.game.guessidiom.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.zaltavia.game_guess_idiom.fragment.GuessIdiomFragment;

import app.module.fragment.GameListFragmentProvider;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Lookups use this exact path string, so changing it breaks every caller that routes here.
 */
@Route(path = "/moduleGameGuessIdiom/GuessIdiomFragment", name = "猜成语游戏")
public class GuessIdiomFragmentProvider implements GameListFragmentProvider {

    @Override
    public Fragment getFragment() {
        // Returns whatever GuessIdiomFragment.newInstance produces.
        return GuessIdiomFragment.newInstance();
    }

    /**
     * Empty, since getFragment reads no state that this method would set.
     */
    @Override
    public void init(Context context) {
    }
}
