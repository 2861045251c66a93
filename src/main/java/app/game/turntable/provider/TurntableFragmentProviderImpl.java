/*
 * An ARouter service registered at a fixed path hands out the turntable game fragment on request,
 * and its init step does no setup.
 */
package app.game.turntable.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.zaltavia.game_turntable.fragment.TurntableFragment;

import app.module.fragment.TurntableFragmentProvider;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Lookups use this exact path string, so changing it breaks every caller that routes here.
 */
@Route(path = "/moduleGameTurntable/TurntableFragment", name = "大转盘游戏")
public class TurntableFragmentProviderImpl implements TurntableFragmentProvider {

    @Override
    public Fragment getFragment() {
        // Returns whatever TurntableFragment.newInstance produces.
        return TurntableFragment.newInstance();
    }

    /**
     * Empty, since getFragment reads no state that this method would set.
     */
    @Override
    public void init(Context context) {

    }
}
