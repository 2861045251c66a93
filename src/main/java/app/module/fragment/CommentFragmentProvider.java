package app.module.fragment;

import androidx.fragment.app.Fragment;

import f.b.a.a.e.g.e_2;

/** Fragment生产服务。 */
public interface CommentFragmentProvider extends e_2 {
    /**
     * Named getCommentFragment, so it cannot stand in for a getFragment provider.
     */
    Fragment getCommentFragment();
}
