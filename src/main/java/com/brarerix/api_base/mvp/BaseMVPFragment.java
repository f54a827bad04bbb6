package com.brarerix.api_base.mvp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brarerix.api_base.mvp.BaseMVPActivity.OnActivityResultListener;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.network.RetrofitManager;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.MMKVUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every tab and page fragment: inflates getLayoutId(), creates and attaches the presenter
 * named by the second type argument, then initView -> initData -> initListener.
 */
public abstract class BaseMVPFragment<V extends BaseView, P extends BasePresenterImpl<V>> extends Fragment implements BaseView {

    /**
     * MMKV standard_status (the team's solutionVersionStatus) of a current solution version that
     * must be opened again (重新开通): 2 expired; 3 not open, also stored when the team has no status.
     */
    private static final int STANDARD_STATUS_EXPIRED = 2;
    private static final int STANDARD_STATUS_NOT_OPEN = 3;
    private static final int REQUEST_CALLBACK_BASE = 1000;

    protected P mPresenter;
    protected View mRootView;
    private final SparseArray<OnActivityResultListener> mResultCallbacks = new SparseArray<>();
    private int mNextRequestCode = REQUEST_CALLBACK_BASE;

    protected abstract int getLayoutId();

    protected abstract void initView(View mRootView);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initListener();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = BaseMVPActivity.createPresenter(getClass());
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        initView(view);
        initData(savedInstanceState);
        initListener();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        RetrofitManager.getInstance().cancel(getNetTag());
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public String getNetTag() {
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    /**
     * EventBus events reach a fragment here once it has registered itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(EventBusMode<P> eventBusMode) {
    }

    /**
     * 标准版过期: true when the team's solution version has expired, so the module named by
     * moduleName must not open and the caller shows the version dialog instead.
     */
    public boolean standardStatus(String moduleName) {
        int status = (int) MMKVUtils.getData("standard_status", STANDARD_STATUS_NOT_OPEN);
        return status == STANDARD_STATUS_EXPIRED || status == STANDARD_STATUS_NOT_OPEN;
    }

    public void closeKeyboard() {
        if (getActivity() != null) {
            AppUtils.hideSoftInput(getActivity());
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    public void startActivity(Intent intent, Class<?> cls) {
        intent.setClass(requireContext(), cls);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, OnActivityResultListener callback) {
        startActivityForResult(new Intent(), cls, callback);
    }

    /**
     * Opens cls; callback gets the returned data when that screen finishes with RESULT_OK.
     */
    public void startActivityForResult(Intent intent, Class<?> cls, OnActivityResultListener callback) {
        int requestCode = mNextRequestCode++;
        mResultCallbacks.put(requestCode, callback);
        intent.setClass(requireContext(), cls);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OnActivityResultListener callback = mResultCallbacks.get(requestCode);
        if (callback != null) {
            mResultCallbacks.remove(requestCode);
            if (resultCode == Activity.RESULT_OK) {
                callback.onResult(data);
            }
        }
    }
}
