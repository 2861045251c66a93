package com.zaltavia.frame.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zaltavia.frame.common.mvvm.BaseMvvmFragment;

import org.greenrobot.eventbus.EventBus;


/**
 * A fragment that sets up its view at once and loads its data the first time it is shown (resumed).
 * Subclasses with @Subscribe methods are registered with EventBus while their view lives.
 */
public abstract class LazyLoadFragment extends Fragment {

    private boolean loaded;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    /** Runs once, the first time the fragment is resumed. */
    protected void loadData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loaded = false;
        if (subscribesToEvents()) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        if (subscribesToEvents()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    private boolean subscribesToEvents() {
        return BaseMvvmFragment.subscribesToEvents(this);
    }
}
