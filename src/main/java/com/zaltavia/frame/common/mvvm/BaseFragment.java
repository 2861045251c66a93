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
 * A fragment that shows its layout; once the view exists, initView finds its views, initListener sets listeners and then initData
 * fills them. showLoading opens and closes the loading dialog.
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

    /** Where a fragment sets its click listeners: after initView, before initData. */
    protected void initListener() {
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
        initView();
        initListener();
        initData();
    }
}
