/*
 * Builds a search input bar from an inflated layout, with a back icon, a search icon, a text field
 * with a clear button, a search text button and a right-hand switch icon. The constructor reads
 * the hint, side padding and background color from styled attributes before initView, because
 * initView applies them. initListener then wires the views that initView found. Every click and
 * text change is forwarded to one optional OnSearchBarListener, and events that arrive before a
 * listener is set are dropped.
 */
package com.calteren.zhicaimall.search_good.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.widget.NoDoubleClickImageView;
import com.calteren.zhicaimall.R;

/**
 * 带删除按钮的输入框
 */
public class SearchGoodSearchBar extends FrameLayout {
    private EditText mEtContent;
    private TextView tvSearchBtn;
    private NoDoubleClickImageView mIvClear;
    private OnSearchBarListener mContentListener;
    private final String mHintText;
    private RelativeLayout mLayoutBg, mRlContent;
    private ImageView mIvReturn, mIvLeftSearchLogo;
    private final int mEtPaddingEnd, mEtPaddingStart, mBgColor;
    private NoDoubleClickImageView mIvRightChange;

    public SearchGoodSearchBar(Context context) {
        this(context, null);
    }

    public SearchGoodSearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchGoodSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BaseEditTextCanClear, defStyleAttr, 0);
        mHintText = typedArray.getString(R.styleable.BaseEditTextCanClear_hintText);
        // Padding values are plain integers defaulting to 12; initView converts them from dp to
        // pixels.
        mEtPaddingEnd = typedArray.getInt(R.styleable.BaseEditTextCanClear_et_paddingEnd, 12);
        mEtPaddingStart = typedArray.getInt(R.styleable.BaseEditTextCanClear_et_paddingStart, 12);
        // The default of 0 is a fully transparent color, so without this attribute the bar has no
        // visible background color.
        mBgColor = typedArray.getColor(R.styleable.BaseEditTextCanClear_et_bgColor, 0);
        typedArray.recycle();

        initView(context);
        initListener();
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_good_search_bar, this, true);
        mIvReturn = view.findViewById(R.id.iv_return);
        mIvLeftSearchLogo = view.findViewById(R.id.iv_search_logo);
        mLayoutBg = view.findViewById(R.id.layout_bg);
        mRlContent = view.findViewById(R.id.rl_content);
        mEtContent = view.findViewById(R.id.et_content);
        mIvClear = view.findViewById(R.id.iv_clear);
        tvSearchBtn = view.findViewById(R.id.tv_search);
        mIvRightChange = view.findViewById(R.id.iv_title_goods_change);
        mLayoutBg.setPadding(DensityUtils.dpToPx(context, mEtPaddingStart), 0, DensityUtils.dpToPx(context, mEtPaddingEnd), 0);
        mLayoutBg.setBackgroundColor(mBgColor);
        // Without the attribute, the hint from the layout is kept.
        if (!TextUtils.isEmpty(mHintText)) {
            mEtContent.setHint(mHintText);
        }

        // The keyboard search action only hides the soft input and consumes the event; it does not
        // call clickSearchBtn. The cast requires the view to be created with an Activity context.
        mEtContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                AppUtils.hideSoftInput((Activity) context);
                return true;
            }
            return false;
        });
    }

    public EditText getEditText() {
        return mEtContent;
    }

    /**
     * Replaces the color applied from attributes in initView, and returns this so calls can be
     * chained.
     */
    public SearchGoodSearchBar setLayoutBg(int bgRes) {
        mLayoutBg.setBackgroundResource(bgRes);
        return this;
    }

    public SearchGoodSearchBar setEtContentBg(Drawable bgRes) {
        mRlContent.setBackground(bgRes);
        return this;
    }

    private void initListener() {
        //点击搜索关键字
        tvSearchBtn.setOnClickListener(v -> {
            if (mContentListener != null) {
                // Passes the raw text without trimming, unlike getText.
                mContentListener.clickSearchBtn(mEtContent.getText().toString());
            }
        });
        //输入框监听
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also runs for programmatic changes such as setText, so the clear button and the
                // listener follow those changes too.
                if (TextUtils.isEmpty(s)) {
                    mIvClear.setVisibility(View.GONE);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                }
                if (mContentListener != null) {
                    mContentListener.watchEditTextChanged(s.toString());
                }
            }
        });
        //清空输入框内容
        mIvClear.setOnClickListener(view -> {
            // setText fires afterTextChanged, so the clear icon hides and watchEditTextChanged
            // receives an empty string before clickClearBtn runs.
            mEtContent.setText("");
            if (mContentListener != null) {
                mContentListener.clickClearBtn();
            }
        });
        mIvReturn.setOnClickListener(v -> {
            if (mContentListener != null) {
                mContentListener.clickLeftBtn();
            }
        });
        mIvRightChange.setOnClickListener(v -> {
            if (mContentListener != null) {
                mContentListener.clickChangeBtn();
            }
        });
    }


    public SearchGoodSearchBar hintText(String hintText) {
        mEtContent.setHint(hintText);
        return this;
    }

    public SearchGoodSearchBar setOnEtContentListener(OnSearchBarListener listener) {
        mContentListener = listener;
        return this;
    }

    public interface OnSearchBarListener {
        void clickLeftBtn();

        void watchEditTextChanged(String s);

        void clickClearBtn(); // 清空右侧icon

        void clickSearchBtn(String s); // 搜索按钮

        void clickChangeBtn(); // 切换列表按钮
    }

    public String getText() {
        // Trims surrounding whitespace, so input made only of spaces returns an empty string.
        return mEtContent.getText().toString().trim();
    }

    public void setText(String content) {
        // Triggers the text watcher, which updates the clear icon and notifies the listener.
        mEtContent.setText(content);
    }

    // 控制返回键显隐
    public void setLeftBtnVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden control frees its space in the layout.
        mIvReturn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // 控制左侧搜索icon显隐
    public void setLeftSearchLogoVisible(boolean visible) {
        mIvLeftSearchLogo.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // 控制搜索按钮
    public void setSearchBtnVisible(boolean visible) {
        tvSearchBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightBtnVisible(boolean visible) {
        mIvRightChange.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightBtnImageResource(int mipmap) {
        // Sets the icon of the switch button, whose clicks reach clickChangeBtn.
        mIvRightChange.setImageResource(mipmap);
    }
}
