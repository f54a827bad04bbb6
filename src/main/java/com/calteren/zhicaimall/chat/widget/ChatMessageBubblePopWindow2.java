/*
 * Popup that shows a horizontal row of text items, with a divider before each item except the
 * first. Tapping an item closes the popup and then passes that item's text to the listener given
 * at construction. The window width wraps its content, and the height is fixed at popHeight dp
 * converted to pixels; getContentHeight reports that same value. setTextList swaps the shown
 * strings and remeasures the content view; it relies on the adapter the constructor creates.
 */
package com.calteren.zhicaimall.chat.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.widget.BasePopWindow;
import com.calteren.zhicaimall.R;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageBubblePopWindow2 extends BasePopWindow implements View.OnClickListener {

    private Context mContext;
    private RecyclerView mRvText;
    private TextAdapter mTextAdapter;
    /**
     * Height in dp; both setHeight and getContentHeight convert it the same way, so the two always
     * agree.
     */
    private int popHeight = 42;

    private List<String> textList = new ArrayList<>();

    public void setTextList(List<String> textList) {
        this.textList = textList;
        mTextAdapter.setNewData(textList);
        // Remeasuring after new data is set keeps the content view's measured size in step with
        // the new items.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

    }

    public ChatMessageBubblePopWindow2(Context context, OnClickTextListener onClickTextListener) {
        super(context, R.layout.popwindow_chat_message_bubble);
        mContext = context;
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mRvText = contentView.findViewById(R.id.rv_text);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(DensityUtils.dpToPx(context, popHeight));
        setOutsideTouchable(true);


        mTextAdapter = new TextAdapter();
        mTextAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Dismisses before the callback, so the listener runs with the popup already closed;
            // the text is read from the adapter's current data at the tapped position.
            dismiss();
            onClickTextListener.onClickText(mTextAdapter.getData().get(position));
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvText.setLayoutManager(manager);
        mRvText.setAdapter(mTextAdapter);
        mTextAdapter.setNewData(textList);
    }

    /**
     * Returns the configured window height, not the measured height of the content.
     */
    public int getContentHeight() {
        return DensityUtils.dpToPx(mContext, popHeight);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    private class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        TextAdapter() {
            super(R.layout.item_chat_message_bubble);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The divider is hidden only at adapter position 0, so separators appear between items
            // but not before the first one.
            helper.setVisible(R.id.view_vertical, helper.getAdapterPosition() != 0);
            helper.setText(R.id.tv_text, item);
        }
    }

    public interface OnClickTextListener {
        void onClickText(String text);
    }
}
