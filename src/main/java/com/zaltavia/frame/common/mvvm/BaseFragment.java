package com.zaltavia.frame.common.mvvm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zaltavia.view.dialog.LoadingDialog;

/**
 * A fragment that shows its layout; once the view exists, initView finds its views, initListener sets listeners and
 * then initData fills them; the first time it is visible, onFirstVisible, loadData and onLazyLoad run once;
 * each resume and pause tells the visibility hooks. showLoading opens and closes the loading dialog.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    /** Whether the screen may be closed by swiping; a fragment on a tab says no. */
    protected boolean isSwipeEnabled() {
        return true;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    /** Runs once, the first time the fragment is visible; loadData and onLazyLoad follow it. */
    protected void onFirstVisible() {
    }

    protected void loadData() {
    }

    protected void onLazyLoad(@Nullable Boolean isViewDestroyed) {
    }

    /** Each time the fragment becomes visible (resumes): onFragmentResume, onVisible, onVisibleChanged. */
    protected void onFragmentResume(@Nullable Boolean isViewDestroyed) {
    }

    protected void onVisible(@Nullable Boolean isViewDestroyed) {
    }

    protected void onVisibleChanged(@Nullable Boolean isViewDestroyed) {
    }

    /** Each time the fragment stops being visible (pauses). */
    protected void onFragmentPause() {
    }

    protected void onInvisible() {
    }

    /** Closes the screen that holds the fragment. */
    protected void goBack() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private boolean loaded;

    /** The data step under another name (the debris and check-in fragments); runs after initData. */
    protected void onInitData() {
    }

    public void showLoading(boolean show) {
        if (show) {
            LoadingDialog.show(requireActivity());
        } else {
            LoadingDialog.cancel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this instanceof BaseMvvmFragment) {
            return; // BaseMvvmFragment runs its own hooks, in its order
        }
        initView();
        initListener();
        initData();
        onInitData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this instanceof BaseMvvmFragment) {
            return; // BaseMvvmFragment runs its own hooks, in its order
        }
        if (!loaded) {
            loaded = true;
            onFirstVisible();
            loadData();
            onLazyLoad(false);
        }
        onFragmentResume(false);
        onVisible(false);
        onVisibleChanged(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this instanceof BaseMvvmFragment) {
            return;
        }
        onFragmentPause();
        onInvisible();
    }
}
