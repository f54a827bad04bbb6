/*
 * Binds a list of SaleVipVO entries to pages built from the sale content layout, with one holder
 * per entry. setList stores the list, and the adapter reads its size and items from it. Each
 * holder picks its background image by position and shows or hides its buttons and day row from
 * the entry's flags. Button clicks go to one static listener set through setButtonClickListener,
 * so every adapter instance shares whichever listener was set last.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calteren.zhicaimall.R;

import java.util.List;

public class SaleVipAdapter extends RecyclerView.Adapter<SaleVipAdapter.SaleVipViewHolder> {
    /**
     * Must be set through setList before the RecyclerView asks for the item count, because
     * getItemCount reads its size directly.
     */
    private List<SaleVipVO> saleVipVOList;


    /**
     * Only replaces the reference and sends no change notification. If the adapter is already
     * attached, the caller must refresh it.
     */
    public void setList(List<SaleVipVO> list){
        this.saleVipVOList = list;
    }

    @NonNull
    @Override
    public SaleVipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SaleVipViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sale_fragment_content,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull SaleVipViewHolder holder, int position) {
        // The adapter position is passed along because the holder picks the background image from
        // it, not from the entry.
        holder.setSaleVip(saleVipVOList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return saleVipVOList.size();
    }

    /**
     * Caches the views of one page and rebinds them for each position. It reads the static
     * listener at click time, so a listener set after binding is still used.
     */
    static class SaleVipViewHolder extends RecyclerView.ViewHolder{
        private TextView tvOther;
        private TextView tvCompany;
        private TextView tvDay;
        private LinearLayout llOpenVip;
        private LinearLayout llDay;
        private Button btnOpen;
        private Button btnRequest;
        private ImageView ivBg;
        private TextView tvCall;
        private TextView btnOpenCustom;
        public SaleVipViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOther = itemView.findViewById(R.id.tv_other);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvDay = itemView.findViewById(R.id.tv_day);
            llOpenVip = itemView.findViewById(R.id.ll_open_vip);
            llDay = itemView.findViewById(R.id.ll_day);
            btnOpen = itemView.findViewById(R.id.btn_open);
            btnRequest = itemView.findViewById(R.id.btn_request);
            ivBg = itemView.findViewById(R.id.iv_bg);
            tvCall = itemView.findViewById(R.id.tv_call);
            btnOpenCustom = itemView.findViewById(R.id.btn_open_custom);
        }

        /**
         * Both branches set the visibility of the same six views, so a recycled holder keeps none
         * of those states from the entry it showed before.
         */
        void setSaleVip(SaleVipVO saleVipVO, int position){
            // Positions 0, 1 and 2 map to three images. Position 3 or later gets resource id 0.
            ivBg.setImageResource(position == 0 ? R.mipmap.app_ic_sale_two3 :
                    position == 1 ? R.mipmap.app_ic_sale_three :
                    position == 2 ? R.mipmap.app_ic_sale_four: 0);
            if (saleVipVO != null){
                // Each flag maps true to VISIBLE and false to GONE, so a hidden view also gives up
                // its space in the layout.
                tvOther.setVisibility(saleVipVO.isOpenOtherBtn ? View.VISIBLE : View.GONE);
                btnOpen.setVisibility(saleVipVO.isOpenBtn ? View.VISIBLE : View.GONE);
                btnRequest.setVisibility(saleVipVO.isOpenRequest ? View.VISIBLE : View.GONE);
                btnOpenCustom.setVisibility(saleVipVO.isEnjoyBtn ? View.VISIBLE : View.GONE);
                llDay.setVisibility(saleVipVO.isVipDay ? View.VISIBLE : View.GONE);
                // The company line stays hidden in both branches, and isCompany and companyName
                // are not read here.
                tvCompany.setVisibility(View.GONE);
                // The text comes straight from mallRemainingDays. With a null entry, tvDay keeps
                // the text from its previous bind.
                tvDay.setText(saleVipVO.mallRemainingDays);
                // The label is only set when the flag is true. Otherwise the button keeps its old
                // text, but it is hidden anyway because the same flag controls its visibility.
                if (saleVipVO.isEnjoyBtn){
                    btnOpenCustom.setText("已享有权益");
                }
            }else {
                tvOther.setVisibility(View.GONE);
                btnOpen.setVisibility(View.VISIBLE);
                btnRequest.setVisibility(View.GONE);
                btnOpenCustom.setVisibility(View.GONE);
                llDay.setVisibility(View.GONE);
                tvCompany.setVisibility(View.GONE);
            }
            // Listeners are registered again on every bind so the lambda captures the current
            // position. The open button always reports isOpen as true.
            btnOpen.setOnClickListener(v->{
                if (mOnButtonClickListener != null){
                    mOnButtonClickListener.onOpenButtonClick(position,true);
                }
            });
            // The request button reports its position with a count of 0.
            btnRequest.setOnClickListener(v->{
                if (mOnButtonClickListener != null){
                    mOnButtonClickListener.onAddButtonClick(position,0);
                }
            });
        }
    }

    public interface OnButtonClickListener{
        void onOpenButtonClick(int position,boolean isOpen);

        void onAddButtonClick(int position,int num);
    }

    /**
     * Because this is static, it is shared by all adapters and holders and lives longer than any
     * one adapter. While it is null, both buttons do nothing.
     */
    public static OnButtonClickListener mOnButtonClickListener;

    public void setButtonClickListener(OnButtonClickListener listener){
        mOnButtonClickListener = listener;
    }
}
