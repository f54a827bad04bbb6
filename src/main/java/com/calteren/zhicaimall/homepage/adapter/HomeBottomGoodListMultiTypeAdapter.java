/*
 * Binds supplier and product rows for a multi-type RecyclerView list. The constructor maps view
 * types 0, 1 and 2 to their layouts, and convert fills each row according to its view type. Type-0
 * rows also depend on the supplierType field set through setSupplierType, which picks the fields
 * of SupplierManageListVO that supply the name, score, industry, tags and status label, so it must
 * be set before rows bind. The labelValue field carries the status text from the per-variant
 * branch to the shared label-styling code later in the same bind. setViewLabel turns the parsed
 * tag list into views inside a SingleLineFlowLayout.
 */
package com.calteren.zhicaimall.homepage.adapter;

import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.StringUtils;
import com.hedgehog.ratingbar.RatingBar;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.supplier_manage.list.SupplierManageBlackLabelAdapter;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierManageListVO;
import com.calteren.zhicaimall.view.SingleLineFlowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HomeBottomGoodListMultiTypeAdapter extends BaseMultiItemQuickAdapter<SupplierManageListVO, BaseViewHolder> {

    /**
     * Status text chosen during a type-0 bind and read further down the same bind; being a field,
     * it keeps its value between binds until a branch assigns it again.
     */
    private String labelValue;
    private TextView tvIndustry;
    /**
     * Selects the type-0 binding variant, where convert tests for 7, 6, 0, 1 and 2; it stays 0
     * until setSupplierType is called.
     */
    private int supplierType;

    /**
     * Registers the layout for each view type; the base multi-item adapter reads each item's own
     * type to choose which of these layouts to inflate.
     */
    public HomeBottomGoodListMultiTypeAdapter() {
        addItemType(0, R.layout.app_item_supplier_manage_mine);
        addItemType(1, R.layout.app_item_supplier_manage_record);
        addItemType(2, R.layout.app_item_supplier_manage_black);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplierManageListVO item) {
        // Each case binds only the views of its own layout, and a type with no case leaves the row
        // untouched.
        switch (helper.getItemViewType()) {
            case 0:
                FrescoUtil.loadImage(helper.getView(R.id.iv_logo), item.getLogo());
                RatingBar ratingBar3 = helper.getView(R.id.rating_bar);
                // Routes touches on the rating bar into the row's own onTouchEvent, so pressing
                // the stars acts on the row; the listener returns whatever the row reports.
                ratingBar3.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
                List<String> tagList = new ArrayList<>();
                List<Object> spuListBeans = new ArrayList<>();

                TextView tvIndustryAndRegion = helper.getView(R.id.tv_industry_and_region);
                String tags;
                // Variant 7 reads name, score, type and relationStatus; every other variant reads
                // the counterpart fields (avgScore, industry, status or auditStatus) in the else
                // branch.
                if (supplierType == 7){
                    helper.setText(R.id.tv_name, item.getName());
                    // The pay icon needs an exact match of the grade name with this literal; any
                    // other grade, including null, gets the free icon.
                    if (TextUtils.equals("付费会员", item.getGradeName())) {
                        helper.setImageResource(R.id.iv_pay_state, R.mipmap.app_ic_supplier_manage_pay_logo);
                    } else {
                        helper.setImageResource(R.id.iv_pay_state, R.mipmap.app_ic_supplier_manage_pay_free_logo);
                    }
                    // Here the authentication tag shows when either state or certificationState
                    // equals 3, whereas the other variants look at certificationState alone.
                    if (item.getState()==3||item.getCertificationState()==3){
                        helper.setGone(R.id.tv_authentication, false);
                    }else {
                        helper.setGone(R.id.tv_authentication, true);

                    }
                    // An empty score counts as 0 stars; a non-empty score must be numeric, because
                    // both parseFloat and the BigDecimal constructor throw otherwise.
                    ratingBar3.setStar(Float.parseFloat(TextUtils.isEmpty(item.getScore())?"0":item.getScore()));
                    // The score is rounded half-up to one decimal, e.g. "4.25" becomes 4.3 and
                    // shows "4.3"; because the ternary mixes int 0 with a float, an empty score
                    // also becomes a float and shows "0.0".
                    helper.setText(R.id.tv_score,(TextUtils.isEmpty(item.getScore())?0:new BigDecimal(item.getScore()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()) + "");
                    helper.setGone(R.id.tv_number, true);
                    helper.setText(R.id.tv_industry_and_region, BaseUtils.getText(item.getType()));
                    // A null relationStatus leaves labelValue unassigned here; that is also the
                    // case that later sets show to true and hides the label.
                    if (item.getRelationStatus() != null) {
                        if (item.getRelationStatus() == 1) {
                            labelValue = "待审批";
                        } else if (item.getRelationStatus() == 2) {
                            labelValue = "彼此添加";
                        } else {
                            labelValue = "";
                        }
                    }
                    // Tags come from the tags field here and from supplierLabel in the other
                    // variants; both then go through the same parsing further down.
                    tags = item.getTags();
                    if (!BaseUtils.isEmptyList(item.getSpuList())) {
                        if (item.getSpuList().size() > 10) {
                            spuListBeans.addAll(item.getSpuList().subList(0, 10));
                        }else {
                            spuListBeans.addAll(item.getSpuList());
                        }
                    }
                } else {
                    if (supplierType==6){
                        helper.setText(R.id.tv_name, item.getName());
                    }else {
                        helper.setText(R.id.tv_name, item.getOppositeCompanyName());
                    }
                    // In these variants only certificationState == 3 shows the authentication tag.
                    helper.setGone(R.id.tv_authentication, item.getCertificationState() != 3);
                    // A sort value of 1 selects the free icon; any other value gets the pay icon.
                    helper.setImageResource(R.id.iv_pay_state, item.getSort() == 1 ? R.mipmap.app_ic_supplier_manage_pay_free_logo : R.mipmap.app_ic_supplier_manage_pay_logo);
                    ratingBar3.setStar(Float.parseFloat(TextUtils.isEmpty(item.getAvgScore())?"0":item.getAvgScore()));
                    helper.setText(R.id.tv_score,(TextUtils.isEmpty(item.getAvgScore())?0:new BigDecimal(item.getAvgScore()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()) + "");

                    helper.setText(R.id.tv_industry_and_region, BaseUtils.getText(item.getIndustry()));
                    // Variant 0 maps status 0, 1 and 2 to the added-unregistered, pending and
                    // mutually-added texts, and clears the label for any other status.
                    if (supplierType == 0){
                        if (item.getStatus()==0){
                            labelValue = "添加未注册";
                        } else if (item.getStatus()==1) {
                            labelValue = "待审批";
                        } else if (item.getStatus()==2) {
                            labelValue = "彼此添加";
                        }else {
                            labelValue = "";
                        }
                    } else if (supplierType == 1||supplierType == 2){
                        if (item.getAuditStatus() == 0){
                            labelValue = "待审批";
                        } else if (item.getAuditStatus()==1) {
                            labelValue = "已同意";
                        } else if (item.getAuditStatus() == 2) {
                            labelValue = "已拒绝";
                        }else {
                            labelValue = "已取消";
                        }
                    }

                    tags = item.getSupplierLabel();
                    if (!BaseUtils.isEmptyList(item.getGoodSpuVOList())) {
                        if (item.getGoodSpuVOList().size() > 10) {
                            spuListBeans.addAll(item.getGoodSpuVOList().subList(0, 10));
                        }else {
                            spuListBeans.addAll(item.getGoodSpuVOList());
                        }
                    }
                }
                SingleLineFlowLayout singleLineFlowLayout = helper.getView(R.id.fl_label);
                TextView tvContacts = helper.getView(R.id.tv_contacts);
                TextView tvAddress = helper.getView(R.id.tv_address);

                // Variant 1 takes the contact name from userName and the others take it from
                // contacts. The line hides only when both name and phone are empty. Otherwise the
                // string passed to BaseUtils.getText is the name (or empty), a space, then the
                // phone.
                if (supplierType == 1){
                    if (TextUtils.isEmpty(item.getUserName())&&TextUtils.isEmpty(item.getPhone())){
                        tvContacts.setVisibility(View.GONE);
                    }else {
                        tvContacts.setVisibility(View.VISIBLE);
                        tvContacts.setText(BaseUtils.getText((TextUtils.isEmpty(item.getUserName()) ? "" : item.getUserName())+" "+BaseUtils.getText(item.getPhone())));
                    }
                } else {
                    if (TextUtils.isEmpty(item.getContacts())&&TextUtils.isEmpty(item.getPhone())){
                        tvContacts.setVisibility(View.GONE);
                    }else {
                    tvContacts.setVisibility(View.VISIBLE);
                    tvContacts.setText(BaseUtils.getText((TextUtils.isEmpty(item.getContacts()) ? "" : item.getContacts())+" "+BaseUtils.getText(item.getPhone())));
                    }
                }

                // The call button is hidden whenever the phone is null or empty.
                if (item.getPhone()==null||TextUtils.isEmpty(item.getPhone())){
                    helper.setGone(R.id.tv_call,true);
                }else {
                    helper.setGone(R.id.tv_call,false);
                }

                // The address line shows only when areaLocation has text.
                if (!TextUtils.isEmpty(item.getAreaLocation())){
                    tvAddress.setVisibility(View.VISIBLE);
                    tvAddress.setText(item.getAreaLocation());
                }else {
                    tvAddress.setVisibility(View.GONE);
                }


                // Full-width commas become ASCII commas before splitting, so both separators work.
                // Empty pieces are dropped and each kept tag is cut to its first 12 characters,
                // e.g. "a，b,,c" yields a, b and c.
                if (!TextUtils.isEmpty(tags)) {
                    String string = tags.replaceAll("，", ",");
                    String[] split = string.split(",");
                    for (String s : split) {
                        if (!TextUtils.isEmpty(s)) {
                            if (s.length() > 12){
                                tagList.add(s.substring(0,12));
                            }else {
                                tagList.add(s);
                            }
                        }
                    }
                    // A list longer than 6 is cut to its first 5 while a list of exactly 6 stays
                    // whole, e.g. 8 tags show 5. A string with no usable tag falls back to the
                    // single placeholder "---".
                    if (tagList.size()>0){
                        if (tagList.size()>6){
                            tagList = tagList.subList(0,5);
                        }
                    }else {
                        tagList.add("---");
                    }
                    setViewLabel(singleLineFlowLayout, tagList);
                }else {
                    if (tagList.size()>0){
                        if (tagList.size()>6){
                            tagList = tagList.subList(0,5);
                        }
                    }else {
                        tagList.add("---");
                    }
                    setViewLabel(singleLineFlowLayout, tagList);
                }
                // show is true only for variant-7 rows without a relationStatus; it hides the
                // status label and reveals the add button, and it is false in every other case.
                boolean show = false;
                if (supplierType == 7){
                    if (item.getRelationStatus() == null){
                        show = true;
                    }
                }

                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvLabel = helper.getView(R.id.tv_label);
                {
                    if (show){
                        tvLabel.setVisibility(View.GONE);
                    }else {
                        if (!TextUtils.isEmpty(labelValue)) {
                            helper.setText(R.id.tv_label, labelValue);
                            tvLabel.setVisibility(View.VISIBLE);
                            // The layout's original text colors are stored on the view once, keyed
                            // by R.id.tv_label, and restored on every bind. This way a red or grey
                            // color set for a rejected or cancelled row does not stay on a
                            // recycled view that now shows another status.
                            if (tvLabel.getTag(R.id.tv_label) == null) tvLabel.setTag(R.id.tv_label, tvLabel.getTextColors());
                            tvLabel.setTextColor((ColorStateList) tvLabel.getTag(R.id.tv_label));
                            // Agreed or mutual, pending and unregistered change only the
                            // background and keep the restored text color; rejected, cancelled and
                            // any other text also override the text color.
                            if (TextUtils.equals("已同意", labelValue)||TextUtils.equals("彼此添加",labelValue)) {
                                tvLabel.setBackgroundResource(R.drawable.base_shape_bg_52c41a_radius_4);
                            } else if (TextUtils.equals("待审批", labelValue)) {
                                tvLabel.setBackgroundResource(R.drawable.base_shape_bg_ff9900_radius_4);
                            } else if (TextUtils.equals("添加未注册",labelValue)){
                                tvLabel.setBackgroundResource(R.drawable.base_shape_bg_f7ba1e_radius_4);
                            } else if (TextUtils.equals("已拒绝", labelValue)){
                                tvLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
                                tvLabel.setBackgroundResource(R.drawable.base_shape_bg_ffece8_radius_2);
                            } else if (TextUtils.equals("已取消",labelValue)){
                                tvLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
                                tvLabel.setBackgroundResource(R.drawable.base_shape_bg_f2f3f5_radius_2);
                            } else {
                                tvLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.color165DFF));
                                tvLabel.setBackgroundResource(R.drawable.base_shape_bg_e5f1ff_radius_2);
                            }
                        } else {
                            tvLabel.setVisibility(View.GONE);
                        }
                    }

                    tvName.setEllipsize(TextUtils.TruncateAt.END);
                }
                // The add button is visible exactly when show hid the status label, and gone
                // otherwise.
                helper.setGone(R.id.iv_add, !show);
                break;
            // Type-1 row: company details named from oppositeCompanyName plus an audit status
            // badge; the rating and score follow the same empty and rounding rules as type 0,
            // using avgScore.
            case 1:
                FrescoUtil.loadImage(helper.getView(R.id.iv_logo), item.getLogo());
                helper.setGone(R.id.tv_authentication, item.getCertificationState() != 3);
                RatingBar ratingBar1 = helper.getView(R.id.rating_bar);
                ratingBar1.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
                ratingBar1.setStar(Float.parseFloat(TextUtils.isEmpty(item.getAvgScore()) ? "0" : item.getAvgScore()));
                helper.setText(R.id.tv_score,(TextUtils.isEmpty(item.getAvgScore()) ? 0 : new BigDecimal(item.getAvgScore()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()) + "");

                helper.setText(R.id.tv_name, item.getOppositeCompanyName())
                        .setText(R.id.tv_region, BaseUtils.getText(item.getAreaLocation()))
                        .setText(R.id.tv_scale, BaseUtils.getText(item.getStaffNumRange()))
                        .setText(R.id.tv_money, BaseUtils.getText(item.getRegCapital()))
                        .setText(R.id.tv_industry, BaseUtils.getText(item.getIndustry()));
                helper.setGone(R.id.tv_state, false);
                // Values 0 to 3 each set the text, background and color together; any other value
                // leaves whatever the recycled badge showed for its previous row.
                switch (item.getAuditStatus()) {
                    case 0:
                        helper.setText(R.id.tv_state, "待审批");
                        helper.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
                        helper.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900));
                        break;
                    case 1:
                        helper.setText(R.id.tv_state, "已同意");
                        helper.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
                        helper.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A));
                        break;
                    case 2:
                        helper.setText(R.id.tv_state, "已拒绝");
                        helper.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_ffece8_radius_2);
                        helper.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
                        break;
                    case 3:
                        helper.setText(R.id.tv_state, "已取消");
                        helper.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
                        helper.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color86909C));
                        break;
                    default:
                        break;
                }
                break;
            // Type-2 row: rating plus the supplier's labels in a horizontal list. A new label
            // adapter is created and attached on every bind, replacing any the recycled view held.
            case 2:
                FrescoUtil.loadImage(helper.getView(R.id.iv_logo), item.getLogo());
                helper.setGone(R.id.tv_authentication, item.getCertificationState() != 3);
                helper.setText(R.id.tv_name, item.getOppositeCompanyName());
                RatingBar ratingBar2 = helper.getView(R.id.rating_bar);
                ratingBar2.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
                ratingBar2.setStar(Float.parseFloat(TextUtils.isEmpty(item.getAvgScore()) ? "0" : item.getAvgScore()));
                helper.setText(R.id.tv_score,(TextUtils.isEmpty(item.getAvgScore()) ? 0 : new BigDecimal(item.getAvgScore()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()) + "");

                RecyclerView recyclerView = helper.getView(R.id.rv_label);
                BaseUtils.initRecyclerView(getContext(), recyclerView, RecyclerView.HORIZONTAL);
                SupplierManageBlackLabelAdapter adapter1 = new SupplierManageBlackLabelAdapter();
                recyclerView.setAdapter(adapter1);

                List<String> stringList1 = new ArrayList<>();
                // Labels are parsed like the type-0 tags (both comma forms, empties dropped,
                // 12-character cut) but with no count limit and no placeholder, so an empty label
                // string gives an empty list.
                if (!TextUtils.isEmpty(item.getSupplierLabel())) {
                    String string = item.getSupplierLabel().replaceAll("，", ",");
                    String[] split = string.split(",");
                    for (String s : split) {
                        if (!TextUtils.isEmpty(s)) {
                            if (s.length() > 12) {
                                stringList1.add(s.substring(0, 12));
                            } else {
                                stringList1.add(s);
                            }
                        }
                    }
                }
                adapter1.setNewInstance(stringList1);
                break;
            // Type-3 row: a product card drawn from the product fields (masterUrl, spuName,
            // supplierName, minPrice) rather than the supplier fields.
            case 3:
                FrescoUtil.loadImage(helper.getView(R.id.iv_logo), item.getMasterUrl());

                String minSkuModel = null;
                if (!TextUtils.isEmpty(item.getMinSkuModel())) {
                    // Strips "&nbsp;" entities from the model text; an empty model stays null.
                    minSkuModel = item.getMinSkuModel().replaceAll("&nbsp;", "");
                }
                // Sales default to "0" when the value is missing or is the literal string "null".
                String saleNum = "0";
                if (!TextUtils.isEmpty(item.getSaleNum())) {
                    if (!"null".equals(item.getSaleNum())) {
                        saleNum = item.getSaleNum();
                    }
                }
                helper.setText(R.id.tv_name, BaseUtils.getText(item.getSpuName()))
                        .setText(R.id.tv_company, BaseUtils.getText(item.getSupplierName()))
                        .setText(R.id.tv_brand, BaseUtils.getText(item.getBrandName()) + " | " + BaseUtils.getText(minSkuModel))
                        .setText(R.id.tv_min_num, "最小购买量 " + (TextUtils.isEmpty(item.getMinBuyCount()) ? "0" : item.getMinBuyCount()))
                        .setText(R.id.tv_sale_num, "销量" + saleNum);

                TextView tvPrice = helper.getView(R.id.tv_price);
                String text = "¥" + StringUtils.keepNo(item.getMinPrice(), 2, 1);
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                // s marks the last two characters of the price text, e.g. "¥12.50" has length 6,
                // so s is 4 and the spans cover "50". With the span on the currency sign at index
                // 0, only the characters in between keep the TextView's own size.
                int s = text.length() - 2;
                //1、设置货币符号字体大小（绝对值,单位：dp）
                style.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //2.0设置字体（正常，粗体，斜体）
                style.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                //3.0设置最后两位字体大小（绝对值,单位：dp）
                style.setSpan(new AbsoluteSizeSpan(12, true), s, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //4.0设置字体（正常，粗体，斜体）
                style.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), s, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPrice.setText(style);
                break;
            // Type-4 row: the same detail fields as type 1, but named from getName and with the
            // status badge always hidden.
            case 4:
                FrescoUtil.loadImage(helper.getView(R.id.iv_logo), item.getLogo());
                helper.setGone(R.id.tv_authentication, item.getCertificationState() != 3);
                RatingBar ratingBar4 = helper.getView(R.id.rating_bar);
                ratingBar4.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
                ratingBar4.setStar(Float.parseFloat(TextUtils.isEmpty(item.getAvgScore()) ? "0" : item.getAvgScore()));
                helper.setText(R.id.tv_score,(TextUtils.isEmpty(item.getAvgScore()) ? 0 : new BigDecimal(item.getAvgScore()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()) + "");

                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_region, BaseUtils.getText(item.getAreaLocation()))
                        .setText(R.id.tv_scale, BaseUtils.getText(item.getStaffNumRange()))
                        .setText(R.id.tv_money, BaseUtils.getText(item.getRegCapital()))
                        .setText(R.id.tv_industry, BaseUtils.getText(item.getIndustry()));
                helper.setGone(R.id.tv_state, true);
                break;
            default:
        }

    }

    /**
     * Replaces the flow layout's children with one single-line TextView per tag; a null or empty
     * list returns early and leaves the previous children in place.
     */
    private void setViewLabel(SingleLineFlowLayout historyFlowLayout, List<String> arrayList) {
        if (arrayList == null || arrayList.size() <= 0)
            return;
        // One MarginLayoutParams is shared by every added tag and gives each a right margin of 10
        // pixels, since setMargins takes pixels.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        int right = 10;
        int left = 0;
        int top = 0;
        int buttom = 0;
        layoutParams.setMargins(left, top, right, buttom);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Caps each tag's width at the screen width minus 280 dp and 20 dp in pixels. For example,
        // on a 1080 px screen where those convert to 840 and 60, the cap is 180 px.
        int maxWidth = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 280) - DensityUtils.dpToPx(getContext(), 20);
        // Clearing first keeps a recycled row from adding new tags after those of its previous
        // item.
        historyFlowLayout.removeAllViews();
        for (int i = 0; i < arrayList.size(); i++) {
            View historyView = inflater.inflate(R.layout.browser_search_history_item, null);
            TextView txt = (TextView) historyView.findViewById(R.id.tv_content);
            txt.setText(arrayList.get(i));
            txt.setMaxWidth(maxWidth);
            txt.setMaxLines(1);
            historyView.setPadding(3, 2, 3, 2);
            historyFlowLayout.addView(txt, layoutParams);
        }
    }
    /**
     * Only stores the value; rows already bound keep their content until they bind again.
     */
    public void setSupplierType(int supplierType) {
        this.supplierType = supplierType;
    }
}
