/*
 * Sets up each fragment screen in a fixed order. onAttach keeps the host activity, and onCreate
 * registers with EventBus when a subclass asks for it. onCreateView inflates layoutId() and binds
 * its views, and onViewCreated then calls loadData(), so subclasses load into views that already
 * exist. Events arrive on the main thread and pass to receiveEvent, and onDestroy unregisters
 * under the same flag as onCreate.
 */
package com.cynotor.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynotor.app.R;
import com.cynotor.app.eventbus.Event;
import com.cynotor.app.eventbus.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base for all fragments, the counterpart of BaseActivity: inflates layoutId(), binds the views,
 * then calls loadData(); optional EventBus registration with receiveEvent().
 */
public abstract class BaseFragment extends Fragment {
    protected static final String TAG = BaseFragment.class.getSimpleName();

    protected Activity mActivity;
    public View notDataView, errorView, loadingView;

    public abstract int layoutId();

    public abstract void loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context throws ClassCastException
        // here.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(layoutId(), container, false);
        // Like BaseActivity, the views stay bound: a reply that arrives after the view is gone
        // finds its fields still set.
        ButterKnife.bind(this, view);
        // The empty, error and loading views are inflated with no parent so they can be attached
        // elsewhere; they are made anew each time the view is created.
        notDataView = inflater.inflate(R.layout.nodata_adapter, null);
        errorView = inflater.inflate(R.layout.error_adapter, null);
        loadingView = inflater.inflate(R.layout.loading_adapter, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    @Override
    public void onDestroy() {
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Subclasses return true to be registered; the value must not change over the fragment's life,
     * because onCreate and onDestroy each read it.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    protected void receiveEvent(Event event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    public void toActivity(Context context, Class cls) {
        startActivity(new Intent(context, cls));
    }
}
