package app.module.fragment;

import androidx.fragment.app.Fragment;

import f.b.a.a.e.g.e_2;

/** Fragment生产服务。 */
public interface SettingsFragmentProvider extends e_2 {
    /**
     * Beyond this, implementors must also provide init(Context) from e_2.
     */
    Fragment getFragment();
}
