package com.twitter.downloader.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.twitter.downloader.bean.EventInfo;
import com.twitter.downloader.utils.EventUtil;

/**
 * A page: inflates its layout, binds its views and gets EventUtil events while its view exists.
 * The views stay bound until the page is detached, so onDestroy can still reach them.
 */
public abstract class BaseFragment extends Fragment implements EventUtil.OnEventListener {

    public abstract int getLayoutId();

    public abstract void initView(View root);

    public abstract void onEvent(EventInfo event);

    public void onBackPressed() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventUtil.register(this);
        initView(view);
    }

    @Override
    public void onDestroyView() {
        EventUtil.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ButterKnife.unbind(this);
    }
}
