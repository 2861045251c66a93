package app.module.fragment;

import androidx.fragment.app.Fragment;

import f.b.a.a.e.g.e_2;

/** Fragment生产服务。 */
public interface ShopFragmentProvider extends e_2 {
    /**
     * Uses getShopFragment, so it is not swappable with getFragment providers.
     */
    Fragment getShopFragment();
}
