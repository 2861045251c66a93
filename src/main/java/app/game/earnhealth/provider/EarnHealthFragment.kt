package app.game.earnhealth.provider

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.frame.common.provider.IEarnHealthProvider
import com.zaltavia.module_earn_health.fragment.HealthFragment

/** Earn-health (water, meals, sport) as a main-screen tab, on its first tab. */
@Route(path = "/moduleGameEarnHealth/EarnHealthFragment")
class EarnHealthFragment : IEarnHealthProvider {
    override fun getFragment(): Fragment = HealthFragment.newInstance(0)

    override fun init(context: Context) {
    }
}
