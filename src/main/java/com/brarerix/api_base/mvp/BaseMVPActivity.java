/*
 * Base class that owns each screen's lifecycle plumbing. onCreate fills the shared top bar, wires
 * its back icon to finish and builds the presenter by reflection. onDestroy undoes this: it
 * detaches the presenter, cancels requests tagged with getNetTag and unregisters from EventBus.
 * Activity results pass through one router. Codes handed out by startActivityForResult with a
 * callback reach their stored callback, and code 99 feeds whichever attachment listeners are
 * pending. The picture helpers wrap PictureSelector and report a cancel or an empty pick as null.
 * The attachment helpers use the system file picker and return through that router.
 */
package com.brarerix.api_base.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brarerix.api_base.R;
import com.brarerix.api_base.base.BaseGlideEngine;
import com.brarerix.api_base.listener.BaseOnCommonListener;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.network.RetrofitManager;
import com.brarerix.api_base.select_file.SelectFile;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.widget.TopBarView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: a TopBarView above the layout of getLayoutId(), the presenter named by
 * the second type argument (created and attached before initView), then
 * getBundle -> initView -> initData -> initListener.
 */
public abstract class BaseMVPActivity<V extends BaseView, P extends BasePresenterImpl<V>> extends AppCompatActivity implements BaseView {

    /**
     * SelectFile.onActivityResultAttachment reads only this request code.
     */
    private static final int REQUEST_SELECT_FILE = 99;
    /**
     * Codes of startActivityForResult(..., callback) start here, above the codes screens use.
     */
    private static final int REQUEST_CALLBACK_BASE = 1000;

    /**
     * Gets the data a screen opened by startActivityForResult(..., listener) returned with RESULT_OK.
     */
    public interface OnActivityResultListener {
        /**
         * Called only for RESULT_OK; a cancelled screen drops its callback without calling it.
         */
        void onResult(Intent data);
    }

    /**
     * Null when no generic superclass names a concrete presenter class, so subclasses must check
     * before use.
     */
    protected P mPresenter;
    private TopBarView mTopBarView;
    /**
     * Pending callbacks keyed by request code; each entry is removed when its result arrives,
     * whatever the result code.
     */
    private final SparseArray<OnActivityResultListener> mResultCallbacks = new SparseArray<>();
    /**
     * Grows by one per callback launch, so within one activity instance codes run 1000, 1001 and
     * so on and are never reused.
     */
    private int mNextRequestCode = REQUEST_CALLBACK_BASE;
    /**
     * Holds one pending listener; a second selectAttachment before the result arrives replaces the
     * first.
     */
    private BaseOnCommonListener<List<BaseFileModel>> mAttachmentListener;
    /**
     * Set only by selectAttachmentForWebView and cleared after its single call.
     */
    private BaseOnCommonListener<Uri> mWebAttachmentListener;

    /**
     * Inflated into the base_content container below the top bar, not set as the whole content
     * view.
     */
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * @return the title shown in the top bar; null leaves it empty
     */
    protected abstract String setTopBarTitle();

    /**
     * Reads the intent's extras; called before initView.
     */
    public void getBundle() {
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout supplies both the top bar and the container the subclass layout goes
        // into.
        setContentView(R.layout.base_activity_mvp);
        mTopBarView = findViewById(R.id.base_top_bar);
        ViewGroup content = findViewById(R.id.base_content);
        // attachToRoot is true, so the subclass view is added into the container right away.
        LayoutInflater.from(this).inflate(getLayoutId(), content, true);
        String title = setTopBarTitle();
        // A null or empty title leaves the bar's title as it is.
        if (!TextUtils.isEmpty(title)) {
            mTopBarView.title(title);
        }
        mTopBarView.leftIcon(v -> finish());
        // Looked up from the runtime class, so a subclass of a concrete screen still finds the
        // presenter declared higher up.
        mPresenter = createPresenter(getClass());
        if (mPresenter != null) {
            // The unchecked cast has no runtime check; it holds only if the screen really
            // implements the view interface V that it names.
            mPresenter.attachView((V) this);
        }
        // Subclasses override these four hooks instead of onCreate to keep this order.
        getBundle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Detaching here stops the presenter from holding a destroyed screen.
            mPresenter.detachView();
        }
        // Passes this instance's own tag, so only requests started by this screen are affected.
        RetrofitManager.getInstance().cancel(getNetTag());
        // Registration is left to subclasses; the check skips unregister for a screen that never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Creates the presenter named by the second type argument of the screen's class.
     */
    @SuppressWarnings("unchecked")
    static <P> P createPresenter(Class<?> screenClass) {
        // Walks up from the screen class. For a Login screen extending BaseMVPActivity<LoginView,
        // LoginPresenter>, its generic superclass has two arguments, and the second,
        // LoginPresenter, is created.
        for (Class<?> c = screenClass; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                // The first generic superclass with exactly two arguments whose second is a
                // concrete class wins. A type variable there is skipped, and the walk moves on to
                // the next superclass.
                if (args.length == 2 && args[1] instanceof Class) {
                    try {
                        // Needs an accessible no-argument constructor; otherwise the exceptions
                        // below are rethrown as IllegalStateException.
                        return (P) ((Class<?>) args[1]).newInstance();
                    } catch (InstantiationException | IllegalAccessException e) {
                        throw new IllegalStateException("cannot create the presenter of " + screenClass, e);
                    }
                }
            }
        }
        // No match: the screen runs without a presenter, and onCreate skips attachView.
        return null;
    }

    public TopBarView getTopBarView() {
        return mTopBarView;
    }

    @Override
    public String getNetTag() {
        // Class name plus the hex hashCode, for example com.example.MainActivity@1a2b3c, so two
        // open instances of one screen get different tags.
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the view's context.
        return this;
    }

    /**
     * EventBus events reach a screen here once it has registered itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(EventBusMode<P> eventBusMode) {
    }

    public void closeKeyboard() {
        AppUtils.hideSoftInput(this);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Intent intent, Class<?> cls) {
        // setClass replaces any target already on the intent, while its extras are kept.
        intent.setClass(this, cls);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, OnActivityResultListener callback) {
        // Starts from a fresh Intent with no extras.
        startActivityForResult(new Intent(), cls, callback);
    }

    /**
     * Opens cls; callback gets the returned data when that screen finishes with RESULT_OK.
     */
    public void startActivityForResult(Intent intent, Class<?> cls, OnActivityResultListener callback) {
        // Post-increment: the first call uses 1000, the next 1001.
        int requestCode = mNextRequestCode++;
        // Stored before launching, so the entry exists when the result comes back.
        mResultCallbacks.put(requestCode, callback);
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // super runs first, so fragments still receive their own results.
        super.onActivityResult(requestCode, resultCode, data);
        // Callback codes are checked first. They start at 1000, so they never collide with
        // REQUEST_SELECT_FILE, which is 99.
        OnActivityResultListener callback = mResultCallbacks.get(requestCode);
        if (callback != null) {
            // Removed before the result code is checked, so a cancelled screen also frees its
            // entry.
            mResultCallbacks.remove(requestCode);
            if (resultCode == Activity.RESULT_OK) {
                callback.onResult(data);
            }
            // Returning here keeps a callback code from falling through to the file-picker branch.
            return;
        }
        // Both attachment listeners share code 99; whichever is set is served, and each is cleared
        // after one call.
        if (requestCode == REQUEST_SELECT_FILE) {
            if (mAttachmentListener != null) {
                List<BaseFileModel> list = new ArrayList<>();
                // On cancel the model stays null, so the listener gets an empty list rather than
                // null.
                BaseFileModel model = resultCode == Activity.RESULT_OK
                        ? SelectFile.onActivityResultAttachment(this, requestCode, data) : null;
                if (model != null) {
                    list.add(model);
                }
                mAttachmentListener.onCommon(list);
                mAttachmentListener = null;
            }
            if (mWebAttachmentListener != null) {
                // The web listener gets the uri from data.getData(), or null on cancel or when no
                // data came back.
                mWebAttachmentListener.onCommon(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
                mWebAttachmentListener = null;
            }
        }
    }

    /**
     * 选择1张图片; the listener gets null when the user cancels.
     */
    protected void selectSinglePicture(boolean isCrop, BaseOnCommonListener<BaseFileModel> listener) {
        // Asks for exactly one image; a non-null result therefore holds at least one item.
        selectPicturesT(1, isCrop, result -> {
            if (result == null) {
                listener.onCommon(null);
                return;
            }
            BaseFileModel model = new BaseFileModel();
            // Only the first image is used.
            model.setAbsolutePath(BaseUtils.getImgPath(result.get(0)));
            // The size is read from the file on disk; File.length gives 0 for a missing file, and
            // a null path also gives 0.
            model.setFileSize(model.getAbsolutePath() == null ? 0 : new File(model.getAbsolutePath()).length());
            listener.onCommon(model);
        });
    }

    /**
     * 选择多张图片 as files; the listener gets their paths, or null when the user cancels.
     */
    public void selectPictures(int maxImage, boolean isCrop, BaseOnCommonListener<List<BaseFileModel>> listener) {
        selectPicturesT(maxImage, isCrop, result -> {
            if (result == null) {
                listener.onCommon(null);
                return;
            }
            List<BaseFileModel> list = new ArrayList<>();
            // Unlike the single-image version, fileSize is not filled here and stays 0.
            for (LocalMedia media : result) {
                BaseFileModel model = new BaseFileModel();
                model.setAbsolutePath(BaseUtils.getImgPath(media));
                list.add(model);
            }
            listener.onCommon(list);
        });
    }

    /**
     * 选择多张图片; the listener gets the chosen images, or null when the user cancels.
     */
    protected void selectPicturesT(int maxImage, boolean isCrop, BaseOnCommonListener<List<LocalMedia>> listener) {
        // Images only, with the camera allowed, a 1:1 crop when crop is on, and compressed output.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(BaseGlideEngine.createGlideEngine())
                .isCamera(true)
                .maxSelectNum(maxImage)
                .selectionMode(maxImage > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .isEnableCrop(isCrop)
                .withAspectRatio(1, 1)
                .isCompress(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // An empty list is reported as null, the same as onCancel, so callers
                        // check for null only.
                        if (BaseUtils.isEmptyList(result)) {
                            listener.onCommon(null);
                        } else {
                            listener.onCommon(result);
                        }
                    }

                    @Override
                    public void onCancel() {
                        listener.onCommon(null);
                    }
                });
    }

    /**
     * 选择附件 from the system file picker; the listener gets the chosen file (an empty list when
     * nothing was chosen).
     */
    protected void selectAttachment(BaseOnCommonListener<List<BaseFileModel>> listener) {
        // Kept in a field because the pick comes back through onActivityResult rather than through
        // a callback.
        mAttachmentListener = listener;
        // Code 99 is the only code onActivityResult routes to the attachment listeners.
        SelectFile.selectFile(this, REQUEST_SELECT_FILE);
    }

    /**
     * 选择附件 for a web page's file input; the listener gets the file's uri, or null.
     */
    protected void selectAttachmentForWebView(BaseOnCommonListener<Uri> listener) {
        // If an attachment pick is also pending, both listeners are served by the same result.
        mWebAttachmentListener = listener;
        SelectFile.selectFile(this, REQUEST_SELECT_FILE);
    }
}
