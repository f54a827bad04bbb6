/*
 * Binds supplier-management list rows, choosing one of five layouts by each item's view type and,
 * inside type 0, choosing which fields of SupplierManageListVO to read by the supplierType value
 * set through setSupplierType. Type 0 rows fill logo, rating, name, contacts, address, a row of
 * tag chips built by setViewLabel and a coloured status label. Types 1 and 4 share a record
 * layout, type 2 fills a nested SupplierManageBlackLabelAdapter, and type 3 shows a product with a
 * styled price. The labelValue field is written and then read within the same type-0 bind, so a
 * value stays on the adapter until a later bind overwrites it.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.list;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.hedgehog.ratingbar.RatingBar;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierManageListVO;
import com.calteren.zhicaimall.view.SingleLineFlowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Each SupplierManageListVO supplies its own item type, which BaseMultiItemQuickAdapter uses per
 * position to pick a layout registered in the constructor; supplierType is a separate switch that
 * only changes how type-0 rows are filled.
 */
public class SupplierManageAdapter extends BaseMultiItemQuickAdapter<SupplierManageListVO, BaseViewHolder> {

    /**
     * Label text chosen while binding a type-0 row; the type-7 path leaves it unchanged when
     * relationStatus is null, and in that case isHide keeps the label hidden anyway.
     */
    private String labelValue;
    private TextView tvIndustry;
    /**
     * Selects the type-0 binding branch: 7 reads name, gradeName, score, tags and relationStatus,
     * while the other values read avgScore, industry and supplierLabel, with 0, 1 and 2 also
     * setting a status label; it is 0 until setSupplierType is called.
     */
    private int supplierType;

    /**
     * Types 1 and 4 share the record layout but bind differently: 1 names the row by
     * oppositeCompanyName and shows an audit badge, 4 uses name and hides the badge.
     */
    public SupplierManageAdapter() {
        addItemType(0, R.layout.app_item_supplier_manage_mine);
        addItemType(1, R.layout.app_item_supplier_manage_record);
        addItemType(2, R.layout.app_item_supplier_manage_black);
        addItemType(3, R.layout.app_item_supplier_manage_commodity);
        addItemType(4, R.layout.app_item_supplier_manage_record);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SupplierManageListVO supplierManageListVO) {
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                FrescoUtil.loadImage((SimpleDraweeView) baseViewHolder.getView(R.id.iv_logo), supplierManageListVO.getLogo());

                RatingBar ratingBar = baseViewHolder.getView(R.id.rating_bar);
                // Forwards the rating bar's touches to the whole row, so a tap on the stars
                // reaches the row's own touch handling; the value returned by onTouchEvent decides
                // whether the event counts as consumed.
                ratingBar.setOnTouchListener((v, event) -> baseViewHolder.itemView.onTouchEvent(event));

                List<String> list = new ArrayList<>();
                List<SupplierManageListVO.GoodSpuVO> spuList = new ArrayList<>();

                TextView tvIndustryAndRegion = baseViewHolder.getView(R.id.tv_industry_and_region);

                String tags;
                // Type 7 reads a different field of the same VO for each view than the other types
                // do: getScore or getAvgScore, getType or getIndustry, getTags or
                // getSupplierLabel, getSpuList or getGoodSpuVOList.
                if (supplierType == 7) {
                    baseViewHolder.setText(R.id.tv_name, supplierManageListVO.getName());

                    // The paid badge depends on an exact text match on gradeName; any other grade,
                    // or null, gets the free badge.
                    if (TextUtils.equals("付费会员", supplierManageListVO.getGradeName())) {

                        baseViewHolder.setImageResource(R.id.iv_pay_state, R.mipmap.app_ic_supplier_manage_pay_logo);
                    } else {

                        baseViewHolder.setImageResource(R.id.iv_pay_state, R.mipmap.app_ic_supplier_manage_pay_free_logo);
                    }

                    // Here the certification tag shows when either state or certificationState is
                    // 3; the other branch checks certificationState alone.
                    if (supplierManageListVO.getState() == 3 || supplierManageListVO.getCertificationState() == 3) {
                        baseViewHolder.setGone(R.id.tv_authentication, false);
                    } else
                        baseViewHolder.setGone(R.id.tv_authentication, true);

                    // An empty score counts as 0; any other text must be numeric, since
                    // Float.parseFloat and new BigDecimal both throw NumberFormatException
                    // otherwise.
                    ratingBar.setStar(Float.parseFloat(TextUtils.isEmpty(supplierManageListVO.getScore()) ? "0" : supplierManageListVO.getScore()));
                    // The shown score is rounded half-up to one decimal, so "4.25" shows as 4.3
                    // and "4" as 4.0, while the stars get the unrounded value.
                    baseViewHolder.setText(R.id.tv_score, "" + (TextUtils.isEmpty(supplierManageListVO.getScore()) ? 0f : new BigDecimal(supplierManageListVO.getScore()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()));

                    baseViewHolder.setGone(R.id.tv_number, true);

                    //  industryAndRegion(经营类目)
                    baseViewHolder.setText(R.id.tv_industry_and_region, BaseUtils.getText(supplierManageListVO.getType()));

                    // SupplierLabel(标签)
                    if (supplierManageListVO.getRelationStatus() != null) {

                        // relationStatus 1 and 2 map to the same texts, and so the same colours,
                        // as status 1 and 2 in the supplierType 0 branch; any other non-null value
                        // clears the label.
                        if (supplierManageListVO.getRelationStatus() == 1) {
                            labelValue = "待审批";
                        } else if (supplierManageListVO.getRelationStatus() == 2) {
                            labelValue = "彼此添加";
                        } else labelValue = "";
                    }
                    tags = supplierManageListVO.getTags();

                    //  goodSpuVOList(我的商品)
                    if (!BaseUtils.isEmptyList(supplierManageListVO.getSpuList())) {
                        // At most the first 10 products are copied; subList is taken only above
                        // 10, so a list of exactly 10 is copied whole.
                        if (supplierManageListVO.getSpuList().size() > 10) {
                            spuList.addAll(supplierManageListVO.getSpuList().subList(0, 10));
                        } else
                            spuList.addAll(supplierManageListVO.getSpuList());
                    }

                } else {
                    // 其他的区

                    if (supplierType == 6) {
                        // supplierType 6 names the row by name; every other type that is not 7
                        // uses oppositeCompanyName.
                        baseViewHolder.setText(R.id.tv_name, supplierManageListVO.getName());

                    } else {
                        baseViewHolder.setText(R.id.tv_name, supplierManageListVO.getOppositeCompanyName());
                    }

                    // 认证
                    baseViewHolder.setGone(R.id.tv_authentication, supplierManageListVO.getCertificationState() != 3);

                    // 会员
                    baseViewHolder.setImageResource(R.id.iv_pay_state, supplierManageListVO.getSort() == 1 ? R.mipmap.app_ic_supplier_manage_pay_free_logo : R.mipmap.app_ic_supplier_manage_pay_logo);


                    // In this branch sort 1 picks the free badge and any other value the paid one,
                    // and the score follows the same empty-as-0 and half-up rules as type 7, but
                    // reads avgScore.
                    ratingBar.setStar(Float.parseFloat(TextUtils.isEmpty(supplierManageListVO.getAvgScore()) ? "0" : supplierManageListVO.getAvgScore()));
                    baseViewHolder.setText(R.id.tv_score, "" + (TextUtils.isEmpty(supplierManageListVO.getAvgScore()) ? 0f : new BigDecimal(supplierManageListVO.getAvgScore()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()));
                    baseViewHolder.setText(R.id.tv_industry_and_region, BaseUtils.getText(supplierManageListVO.getIndustry()));

                    // 已同意  已拒绝   已取消
                    if (supplierType == 0) {
                        // For supplierType 0, status 0, 1 and 2 each map to a label text, and any
                        // other status clears it so the label is hidden.
                        if (supplierManageListVO.getStatus() == 0) {// 我的供应商状态
                            labelValue = "添加未注册";
                        } else if (supplierManageListVO.getStatus() == 1) {
                            labelValue = "待审批";
                        } else if (supplierManageListVO.getStatus() == 2) {
                            labelValue = "彼此添加";
                        } else {
                            labelValue = "";
                        }
                    } else if (supplierType == 1 || supplierType == 2) {
                        // Types 1 and 2 map auditStatus with a fallback: 0, 1 and 2 have their own
                        // texts and any other value shows 已取消.
                        if (supplierManageListVO.getAuditStatus() == 0) {//0:待审批 1:已同意 2:已拒绝 3:已取消
                            labelValue = "待审批";
                        } else if (supplierManageListVO.getAuditStatus() == 1) {
                            labelValue = "已同意";
                        } else if (supplierManageListVO.getAuditStatus() == 2) {
                            labelValue = "已拒绝";
                        } else labelValue = "已取消";
                    }

                    // SupplierLabel(标签)
                    tags = supplierManageListVO.getSupplierLabel();

                    //  goodSpuVOList(我的商品)
                    if (!BaseUtils.isEmptyList(supplierManageListVO.getGoodSpuVOList())) {
                        if (supplierManageListVO.getGoodSpuVOList().size() > 10) {
                            spuList.addAll(supplierManageListVO.getGoodSpuVOList().subList(0, 10));
                        } else
                            spuList.addAll(supplierManageListVO.getGoodSpuVOList());
                    }
                }


                SingleLineFlowLayout flLabel = baseViewHolder.getView(R.id.fl_label);

                TextView tvContacts = baseViewHolder.getView(R.id.tv_contacts);

                TextView tvAddress = baseViewHolder.getView(R.id.tv_address);
                if (supplierType == 1) {// 邀请记录 联系人显示联系人
                    // Type 1 puts userName before the phone, other types put contacts; the line is
                    // hidden only when both name and phone are empty, and a null name yields ""
                    // then a space then BaseUtils.getText of the phone.
                    if (TextUtils.isEmpty(supplierManageListVO.getUserName()) && TextUtils.isEmpty(supplierManageListVO.getPhone())) {
                        tvContacts.setVisibility(View.GONE);
                    } else {
                        tvContacts.setVisibility(View.VISIBLE);
                        tvContacts.setText(BaseUtils.getText((supplierManageListVO.getUserName() == null ? "" : supplierManageListVO.getUserName()) + " " + BaseUtils.getText(supplierManageListVO.getPhone())));
                    }

                } else { //  联系人显示法人
                    if (TextUtils.isEmpty(supplierManageListVO.getContacts()) && TextUtils.isEmpty(supplierManageListVO.getPhone())) {
                        tvContacts.setVisibility(View.GONE);
                    } else {
                        tvContacts.setVisibility(View.VISIBLE);
                        tvContacts.setText(BaseUtils.getText((supplierManageListVO.getContacts() == null ? "" : supplierManageListVO.getContacts()) + " " + BaseUtils.getText(supplierManageListVO.getPhone())));
                    }

                }

                if (supplierManageListVO.getPhone() == null || TextUtils.isEmpty(supplierManageListVO.getPhone())) {
                    baseViewHolder.setGone(R.id.tv_call, true);

                } else {
                    baseViewHolder.setGone(R.id.tv_call, false);
                }


                if (!TextUtils.isEmpty(supplierManageListVO.getAreaLocation())) {
                    tvAddress.setVisibility(View.VISIBLE);
                    tvAddress.setText(supplierManageListVO.getAreaLocation());
                } else
                    tvAddress.setVisibility(View.GONE);


                // Tags may be separated by full-width or ASCII commas: full-width ones are turned
                // into ASCII first, empty pieces are dropped and long pieces cut to 12 characters,
                // so "a，b,,c" yields a, b and c.
                if (!TextUtils.isEmpty(tags)) {
                    tags = tags.replaceAll("，", ",");
                    String[] tagsArr = tags.split(",");
                    for (String item : tagsArr) {
                        if (!TextUtils.isEmpty(item)) {
                            // 超过12个字符进行截取
                            if (item.length() > 12) {
                                list.add(item.substring(0, 12));
                            } else {
                                list.add(item);
                            }
                        }
                    }
                    // 标签超过6个时只保留前5个
                    if (list.size() > 0) {
                        if (list.size() > 6) {
                            list = list.subList(0, 5);
                        }
                    } else {
                        // A single "---" chip is shown when the text had no non-empty piece, e.g.
                        // ",,".
                        list.add("---");
                    }

                    setViewLabel(flLabel, list);
                } else {

                    // 标签超过6个时只保留前5个
                    if (list.size() > 0) {
                        if (list.size() > 6) {
                            list = list.subList(0, 5);

                        }
                    } else {
                        // With no tag text the list is still empty here, so the row gets the
                        // single "---" chip.
                        list.add("---");
                    }

                    setViewLabel(flLabel, list);
                }

                // isHide is true only for supplierType 7 with a null relationStatus; it hides the
                // status label and also drives iv_add below.
                boolean isHide = false;
                if (supplierType == 7) {// 没有关系状态时不显示加号
                    if (supplierManageListVO.getRelationStatus() == null) {
                        isHide = true;
                    } else
                        isHide = false;
                }

                TextView tvName = baseViewHolder.getView(R.id.tv_name);
                TextView tvLabel = baseViewHolder.getView(R.id.tv_label);

                if (!isHide) {

                    // 文字区
                    if (!TextUtils.isEmpty(labelValue)) {
                        // Only the 已拒绝, 已取消 and fallback branches set their own text colour; the
                        // other branches restore the layout's colour, kept on the view's first bind.
                        baseViewHolder.setText(R.id.tv_label, labelValue);
                        tvLabel.setVisibility(View.VISIBLE);
                        // setTag with a key needs a resource id, so tv_label's own id keys the
                        // stored ColorStateList on this recycled view.
                        if (tvLabel.getTag(R.id.tv_label) == null) {
                            tvLabel.setTag(R.id.tv_label, tvLabel.getTextColors());
                        }
                        ColorStateList defaultLabelColors = (ColorStateList) tvLabel.getTag(R.id.tv_label);

                        if (TextUtils.equals("已同意", labelValue) || TextUtils.equals("彼此添加", labelValue)) {
                            tvLabel.setTextColor(defaultLabelColors);
                            tvLabel.setBackgroundResource(R.drawable.base_shape_bg_52c41a_radius_4);
                        } else if (TextUtils.equals("待审批", labelValue)) {
                            tvLabel.setTextColor(defaultLabelColors);
                            tvLabel.setBackgroundResource(R.drawable.base_shape_bg_ff9900_radius_4);
                        } else if (TextUtils.equals("添加未注册", labelValue)) {
                            tvLabel.setTextColor(defaultLabelColors);
                            tvLabel.setBackgroundResource(R.drawable.base_shape_bg_f7ba1e_radius_4);
                        } else if (TextUtils.equals("已拒绝", labelValue)) {
                            tvLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
                            tvLabel.setBackgroundResource(R.drawable.base_shape_bg_ffece8_radius_2);
                        } else if (TextUtils.equals("已取消", labelValue)) {
                            tvLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
                            tvLabel.setBackgroundResource(R.drawable.base_shape_bg_f2f3f5_radius_2);
                        } else {
                            tvLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.color165DFF));
                            tvLabel.setBackgroundResource(R.drawable.base_shape_bg_e5f1ff_radius_2);
                        }

                    } else
                        tvLabel.setVisibility(View.GONE);
                } else {
                    tvLabel.setVisibility(View.GONE);
                }

                tvName.setEllipsize(TextUtils.TruncateAt.END);


                // setGone hides on true, so the add icon is visible exactly when isHide is true
                // and hidden on every other row.
                baseViewHolder.setGone(R.id.iv_add, !isHide);
                break;
            // Record row: the name comes from oppositeCompanyName and tv_state is made visible
            // before the audit badge is styled.
            case 1:
                FrescoUtil.loadImage((SimpleDraweeView) baseViewHolder.getView(R.id.iv_logo), supplierManageListVO.getLogo());
                baseViewHolder.setGone(R.id.tv_authentication, supplierManageListVO.getCertificationState() != 3);
                RatingBar ratingBar2 = baseViewHolder.getView(R.id.rating_bar);
                ratingBar2.setOnTouchListener((v, event) -> baseViewHolder.itemView.onTouchEvent(event));
                // 评论
                ratingBar2.setStar(Float.parseFloat(TextUtils.isEmpty(supplierManageListVO.getAvgScore()) ? "0" : supplierManageListVO.getAvgScore()));
                baseViewHolder.setText(R.id.tv_score, "" + (TextUtils.isEmpty(supplierManageListVO.getAvgScore()) ? 0f : new BigDecimal(supplierManageListVO.getAvgScore()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()));

                // tv_name takes oppositeCompanyName as is, while the region, scale, money and
                // industry texts go through BaseUtils.getText.
                baseViewHolder.setText(R.id.tv_name, supplierManageListVO.getOppositeCompanyName())
                        .setText(R.id.tv_region, BaseUtils.getText(supplierManageListVO.getAreaLocation()))
                        .setText(R.id.tv_scale, BaseUtils.getText(supplierManageListVO.getStaffNumRange()))
                        .setText(R.id.tv_money, BaseUtils.getText(supplierManageListVO.getRegCapital()))
                        .setText(R.id.tv_industry, BaseUtils.getText(supplierManageListVO.getIndustry()));
                // tv_state is styled by auditStatus; a value outside 0 to 3 matches no case, so
                // its text and colours stay as the recycled view last had them.
                baseViewHolder.setGone(R.id.tv_state, false);
                // 审核状态，0:待审批 1:已同意 2:已拒绝 3:已取消
                switch (supplierManageListVO.getAuditStatus()) {
                    case 0:
                        baseViewHolder.setText(R.id.tv_state, "待审批");
                        baseViewHolder.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
                        baseViewHolder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900));
                        break;
                    case 1:
                        baseViewHolder.setText(R.id.tv_state, "已同意");
                        baseViewHolder.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
                        baseViewHolder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A));
                        break;
                    case 2:
                        baseViewHolder.setText(R.id.tv_state, "已拒绝");
                        baseViewHolder.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_ffece8_radius_2);
                        baseViewHolder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
                        break;
                    case 3:
                        baseViewHolder.setText(R.id.tv_state, "已取消");
                        baseViewHolder.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
                        baseViewHolder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color86909C));
                        break;
                }
                break;
            // Blacklist row: the nested RecyclerView is set up again and gets a new
            // SupplierManageBlackLabelAdapter on every bind, so no label adapter carries over from
            // a recycled row.
            case 2:
                FrescoUtil.loadImage((SimpleDraweeView) baseViewHolder.getView(R.id.iv_logo), supplierManageListVO.getLogo());
                baseViewHolder.setGone(R.id.tv_authentication, supplierManageListVO.getCertificationState() != 3);
                baseViewHolder.setText(R.id.tv_name, supplierManageListVO.getOppositeCompanyName());

                RatingBar ratingBar1 = baseViewHolder.getView(R.id.rating_bar);
                ratingBar1.setOnTouchListener((v, event) -> baseViewHolder.itemView.onTouchEvent(event));
                ratingBar1.setStar(Float.parseFloat(TextUtils.isEmpty(supplierManageListVO.getAvgScore()) ? "0" : supplierManageListVO.getAvgScore()));
                baseViewHolder.setText(R.id.tv_score, "" + (TextUtils.isEmpty(supplierManageListVO.getAvgScore()) ? 0f : new BigDecimal(supplierManageListVO.getAvgScore()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()));

                RecyclerView rvLabel = baseViewHolder.getView(R.id.rv_label);
                BaseUtils.initRecyclerView(getContext(), rvLabel, 0);
                SupplierManageBlackLabelAdapter adapter = new SupplierManageBlackLabelAdapter();
                rvLabel.setAdapter(adapter);

                List<String> list1 = new ArrayList<>();
                // Labels are split and cut to 12 characters like type-0 tags, but with no cap on
                // their count and no "---" placeholder; empty text gives an empty list.
                if (!TextUtils.isEmpty(supplierManageListVO.getSupplierLabel())) {
                    String supplierLabel = supplierManageListVO.getSupplierLabel();
                    supplierLabel = supplierLabel.replaceAll("，", ",");
                    String[] tagsArr = supplierLabel.split(",");
                    for (String item : tagsArr) {
                        if (!TextUtils.isEmpty(item)) {
                            // 超过12个字符进行截取
                            if (item.length() > 12) {
                                list1.add(item.substring(0, 12));
                            } else {
                                list1.add(item);
                            }
                        }
                    }
                }
                // setNewInstance hands list1 to the nested adapter as its data.
                adapter.setNewInstance(list1);
                break;

            // Product row: the image comes from masterUrl, and tv_brand reads brandName, " | ",
            // then the model text.
            case 3:
                FrescoUtil.loadImage((SimpleDraweeView) baseViewHolder.getView(R.id.iv_logo), supplierManageListVO.getMasterUrl());

                String brandName;
                if (!TextUtils.isEmpty(supplierManageListVO.getMinSkuModel())) {
                    // Strips "&nbsp;" entities from the model text; an empty model is passed on as
                    // null to BaseUtils.getText.
                    brandName = supplierManageListVO.getMinSkuModel().replaceAll("&nbsp;", "");
                } else {
                    brandName = null;
                }
                // The sale count falls back to "0" when it is empty or the literal text "null".
                String saleNum = (TextUtils.isEmpty(supplierManageListVO.getSaleNum()) || "null".equals(supplierManageListVO.getSaleNum())) ? "0" : supplierManageListVO.getSaleNum();
                baseViewHolder.setText(R.id.tv_name, BaseUtils.getText(supplierManageListVO.getSpuName()))
                        .setText(R.id.tv_company, BaseUtils.getText(supplierManageListVO.getSupplierName()))
                        .setText(R.id.tv_brand, BaseUtils.getText(supplierManageListVO.getBrandName()) + " | " + BaseUtils.getText(brandName))
                        .setText(R.id.tv_min_num, "最小购买量 " + (TextUtils.isEmpty(supplierManageListVO.getMinBuyCount()) ? "0" : supplierManageListVO.getMinBuyCount()))
                        .setText(R.id.tv_sale_num, "销量" + saleNum);
                // 价格
                TextView tvPrice = baseViewHolder.getView(R.id.tv_price);
                // The price string is the ¥ sign followed by StringUtils.keepNo's text; the spans
                // below need at least three characters in total, or str.length() - 2 falls outside
                // the text.
                String str = "¥" + StringUtils.keepNo(supplierManageListVO.getMinPrice(), 2, 1);
                // The first character and the last two get a 12dp normal style: for "¥12.50" that
                // is ¥ and "50", while "12." keeps the TextView's own size and style.
                SpannableStringBuilder spanStr = new SpannableStringBuilder(str);
                spanStr.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体大小 true表示前面的字体大小单位为dip
                spanStr.setSpan(new StyleSpan(Typeface.NORMAL), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanStr.setSpan(new AbsoluteSizeSpan(12, true), str.length() - 2, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体大小 true表示前面的字体大小单位为dip
                spanStr.setSpan(new StyleSpan(Typeface.NORMAL), str.length() - 2, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPrice.setText(spanStr);
                break;
            // Same record layout as type 1, but named by name and with tv_state hidden, so no
            // audit badge appears.
            case 4:
                FrescoUtil.loadImage((SimpleDraweeView) baseViewHolder.getView(R.id.iv_logo), supplierManageListVO.getLogo());

                baseViewHolder.setGone(R.id.tv_authentication, supplierManageListVO.getCertificationState() != 3);
                RatingBar ratingBar3 = baseViewHolder.getView(R.id.rating_bar);
                ratingBar3.setOnTouchListener((v, event) -> baseViewHolder.itemView.onTouchEvent(event));
                ratingBar3.setStar(Float.parseFloat(TextUtils.isEmpty(supplierManageListVO.getAvgScore()) ? "0" : supplierManageListVO.getAvgScore()));
                baseViewHolder.setText(R.id.tv_score, "" + (TextUtils.isEmpty(supplierManageListVO.getAvgScore()) ? 0f : new BigDecimal(supplierManageListVO.getAvgScore()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()));
                baseViewHolder.setText(R.id.tv_name, supplierManageListVO.getName())
                        .setText(R.id.tv_region, BaseUtils.getText(supplierManageListVO.getAreaLocation()))
                        .setText(R.id.tv_scale, BaseUtils.getText(supplierManageListVO.getStaffNumRange()))
                        .setText(R.id.tv_money, BaseUtils.getText(supplierManageListVO.getRegCapital()))
                        .setText(R.id.tv_industry, BaseUtils.getText(supplierManageListVO.getIndustry()));

                baseViewHolder.setGone(R.id.tv_state, true);
                break;
        }
    }

    /*一行多个View*/
    private void setViewLabel(SingleLineFlowLayout historyFlowLayout, List<String> arrayList) {
        // A null or empty list leaves the layout untouched; the type-0 branch always passes at
        // least one item, the "---" chip if nothing else.
        if (arrayList != null && arrayList.size() > 0) {
            // One MarginLayoutParams with a 10px right margin is shared by every chip added below.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 10, 0);

            // Each chip's max width is the screen width minus 300dp: with a 1080px screen and a
            // dp-to-px factor of 3 that is 1080 - 840 - 60 = 180px.
            int maxWidth = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 280) - DensityUtils.dpToPx(getContext(), 20);

            // Clearing first stops chips from a recycled row from piling up on top of the new
            // ones.
            historyFlowLayout.removeAllViews();
            for (int i = 0; i < arrayList.size(); i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.browser_search_history_item, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_content);
                textView.setText(arrayList.get(i));
                textView.setMaxWidth(maxWidth);
                // Chips stay on one line, so text past maxWidth is cut off instead of wrapping.
                textView.setMaxLines(1);
                view.setPadding(3, 2, 3, 2);
                historyFlowLayout.addView(textView
                        , layoutParams


                );
            }

        }

    }

    /**
     * Must be set before rows bind, since every type-0 bind reads it; rows already bound keep the
     * look they got from the earlier value.
     */
    public void setSupplierType(int supplierType) {
        this.supplierType = supplierType;
    }
}
