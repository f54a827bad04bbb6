/*
 * Binds supplier and product rows to five item layouts, choosing the layout from each item's view
 * type and filling it from one SupplierManageListVO. convert is the single entry point the base
 * adapter calls per row. It switches on the view type. For type 0 it branches further on the
 * supplierType field, which setSupplierType should set before rows are bound, to pick which model
 * fields supply name, score, status and tags. Type-0 status text passes through the labelValue
 * field. Comma-separated tag strings are split, cut to 12 characters and handed to setViewLabel,
 * which inflates one TextView per tag into a SingleLineFlowLayout.
 */
package com.calteren.zhicaimall.search_good;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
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

/**
 * Each item reports its own view type to the multi-item base adapter, which picks the layout
 * registered in the constructor; convert then fills that layout.
 */
public class SearchGoodListMultiTypeAdapter extends BaseMultiItemQuickAdapter<SupplierManageListVO, BaseViewHolder> {

  /**
   * Selects the type-0 variant: 7 reads name, grade, score, tags and relationStatus; 6 differs
   * from the default only in using name instead of oppositeCompanyName; 0 and 1/2 choose how
   * status is labelled; 1 also takes the contact name from userName.
   */
  private int supplierType;
  private TextView tvIndustry;
  /**
   * Status text for type-0 rows. It lives across convert calls, so a bind where no branch assigns
   * it keeps the previous row's value.
   */
  private String labelValue;

  public SearchGoodListMultiTypeAdapter() {
    super();
    // Types 1 and 4 share the record layout; convert tells them apart by the name field used and
    // by showing or hiding tv_state.
    addItemType(0, R.layout.app_item_supplier_manage_mine);
    addItemType(1, R.layout.app_item_supplier_manage_record);
    addItemType(2, R.layout.app_item_supplier_manage_black);
    addItemType(3, R.layout.app_item_supplier_manage_commodity);
    addItemType(4, R.layout.app_item_supplier_manage_record);
  }

  @Override
  protected void convert(BaseViewHolder helper, SupplierManageListVO item) {
    // The view type decides the layout already inflated for this holder, so each case must only
    // touch view ids that exist in its own layout.
    switch (helper.getItemViewType()) {
      case 0:
        FrescoUtil.loadImage(helper.getView(R.id.iv_logo), item.getLogo());
        RatingBar ratingBar = helper.getView(R.id.rating_bar);
        // Forwards touches on the stars to the row view, so tapping the rating bar acts like
        // tapping the row instead of being consumed by the bar.
        ratingBar.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));//处理点击事件
        List<String> labels = new ArrayList<>();
        List<Object> spus = new ArrayList<>();
        TextView tvIndustryAndRegion = helper.getView(R.id.tv_industry_and_region);
        // Fallback score used when the model's score string is empty.
        String ratingValue = "0";
        String supplierLabel;
        if (supplierType == 7) {
          helper.setText(R.id.tv_name, item.getName());

          if (TextUtils.equals("付费会员", item.getGradeName())) {
            helper.setImageResource(R.id.iv_pay_state, R.mipmap.app_ic_supplier_manage_pay_logo);
          } else {
            helper.setImageResource(R.id.iv_pay_state, R.mipmap.app_ic_supplier_manage_pay_free_logo);
          }
          // The verified badge shows when either state or certificationState equals 3; setGone
          // with false makes the view visible.
          if (item.getState() == 3 || item.getCertificationState() == 3) {
            helper.setGone(R.id.tv_authentication, false);
          } else {
            helper.setGone(R.id.tv_authentication, true);
          }

          // An empty score becomes 0, and a non-numeric one makes parseFloat throw. The shown text
          // is rounded half-up to one decimal, e.g. 4.25 gives 4.3 and 4 gives 4.0.
          ratingBar.setStar(Float.parseFloat(TextUtils.isEmpty(item.getScore()) ? ratingValue : item.getScore()));
          BigDecimal count = new BigDecimal(TextUtils.isEmpty(item.getScore()) ? "0" : item.getScore()).setScale(1, BigDecimal.ROUND_HALF_UP);
          helper.setText(R.id.tv_score, count.floatValue() + "");
          helper.setGone(R.id.tv_number, true);
          helper.setText(R.id.tv_industry_and_region, BaseUtils.getText(item.getType()));

          //添加状态
          if (item.getRelationStatus() != null) {
            // relationStatus is null-checked first; when it is null labelValue is left untouched
            // and isNoStatus hides the label further down.
            if (item.getRelationStatus() == 1) {
              labelValue = "待审批";
            } else if (item.getRelationStatus() == 2) {
              labelValue = "彼此添加";
            } else {
              labelValue = "";
            }
          }

          supplierLabel = item.getTags();
          if (!BaseUtils.isEmptyList(item.getSpuList())) {
            if (item.getSpuList().size() > 10) {
              spus.addAll(item.getSpuList().subList(0, 10));
            } else {
              spus.addAll(item.getSpuList());
            }
          }
        } else {
          if (supplierType == 6) {
            helper.setText(R.id.tv_name, item.getName());
          } else {
            helper.setText(R.id.tv_name, item.getOppositeCompanyName());
          }
          // Unlike type 7, only certificationState decides the badge, and the paid icon follows
          // sort: 1 shows the free icon, any other value the paid one.
          helper.setGone(R.id.tv_authentication, item.getCertificationState() == 3 ? false : true);
          helper.setImageResource(R.id.iv_pay_state, item.getSort() == 1 ? R.mipmap.app_ic_supplier_manage_pay_free_logo : R.mipmap.app_ic_supplier_manage_pay_logo);

          ratingBar.setStar(Float.parseFloat(TextUtils.isEmpty(item.getAvgScore()) ? ratingValue : item.getAvgScore()));
          BigDecimal count = new BigDecimal(TextUtils.isEmpty(item.getAvgScore()) ? "0" : item.getAvgScore()).setScale(1, BigDecimal.ROUND_HALF_UP);
          helper.setText(R.id.tv_score, count.floatValue() + "");
          helper.setText(R.id.tv_industry_and_region, BaseUtils.getText(item.getIndustry()));

          // 添加状态
          if (supplierType == 0) {
            // Supplier type 0 maps status 0, 1 and 2 to unregistered, pending and mutual; any
            // other value clears the label so it is hidden.
            if (item.getStatus() == 0) {
              labelValue = "添加未注册";
            } else if (item.getStatus() == 1) {
              labelValue = "待审批";
            } else if (item.getStatus() == 2) {
              labelValue = "彼此添加";
            } else {
              labelValue = "";
            }
          } else if (supplierType == 1 || supplierType == 2) {
            // For types 1 and 2 every auditStatus other than 0, 1 or 2 shows as cancelled. Other
            // supplier types, such as 6, assign no label in this block.
            if (item.getAuditStatus() == 0) {
              labelValue = "待审批";
            } else if (item.getAuditStatus() == 1) {
              labelValue = "已同意";
            } else if (item.getAuditStatus() == 2) {
              labelValue = "已拒绝";
            } else {
              labelValue = "已取消";
            }
          }

          supplierLabel = item.getSupplierLabel();
          if (!BaseUtils.isEmptyList(item.getGoodSpuVOList())) {
            if (item.getGoodSpuVOList().size() > 10) {
              spus.addAll(item.getGoodSpuVOList().subList(0, 10));
            } else {
              spus.addAll(item.getGoodSpuVOList());
            }
          }
        }


        //展示完善标签
        SingleLineFlowLayout singleLineFlowLayout = helper.getView(R.id.fl_label);
        TextView tvContacts = helper.getView(R.id.tv_contacts);
        TextView tvAddress = helper.getView(R.id.tv_address);
        // Type 1 takes the contact name from userName, the others from contacts. The text is name,
        // a space, then phone, so a missing name leaves a leading space, e.g. " 13800000000". The
        // view hides only when both name and phone are empty.
        if (supplierType == 1) {
          if (TextUtils.isEmpty(item.getUserName()) && TextUtils.isEmpty(item.getPhone())) {
            tvContacts.setVisibility(View.GONE);
          } else {
            tvContacts.setVisibility(View.VISIBLE);
            tvContacts.setText(BaseUtils.getText((TextUtils.isEmpty(item.getUserName()) ? "" : item.getUserName()) + " " + BaseUtils.getText(item.getPhone())));
          }
        } else {
          if (TextUtils.isEmpty(item.getContacts()) && TextUtils.isEmpty(item.getPhone())) {
            tvContacts.setVisibility(View.GONE);
          } else {
            tvContacts.setVisibility(View.VISIBLE);
            tvContacts.setText(BaseUtils.getText((TextUtils.isEmpty(item.getContacts()) ? "" : item.getContacts()) + " " + BaseUtils.getText(item.getPhone())));
          }
        }

        // The call button appears only when a non-empty phone exists.
        if (item.getPhone() != null && !TextUtils.isEmpty(item.getPhone())) {
          helper.setGone(R.id.tv_call, false);
        } else {
          helper.setGone(R.id.tv_call, true);
        }

        if (!TextUtils.isEmpty(item.getAreaLocation())) {
          tvAddress.setVisibility(View.VISIBLE);
          tvAddress.setText(item.getAreaLocation());
        } else {
          tvAddress.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(supplierLabel)) {
          // Full-width commas are normalised before splitting, so "a，,b" becomes "a,,b", splits to
          // a, empty, b, and the empty piece is dropped, leaving two tags.
          String[] infos = supplierLabel.replaceAll("，", ",").split(",");
          for (String tag : infos) {
            if (!TextUtils.isEmpty(tag)) {
              if (tag.length() > 12) {
                labels.add(tag.substring(0, 12));
              } else {
                labels.add(tag);
              }
            }
          }
          if (labels.size() > 0) {
            // More than six tags keeps the first five: seven tags show five, while exactly six all
            // show. An empty result gets the "---" placeholder.
            if (labels.size() > 6) {
              labels = labels.subList(0, 5);
            }
          } else {
            labels.add("---");
          }
          setViewLabel(singleLineFlowLayout, labels);
        } else {
          // labels is still empty on this path, so the flow layout always receives the single
          // "---" placeholder.
          if (labels.size() > 0) {
            if (labels.size() > 6) {
              labels = labels.subList(0, 5);
            }
          } else {
            labels.add("---");
          }
          setViewLabel(singleLineFlowLayout, labels);
        }

        boolean isNoStatus = false;
        // The label is suppressed only for a type-7 row whose relationStatus is null.
        if (supplierType == 7 && item.getRelationStatus() == null) {
          isNoStatus = true;
        } else {
          isNoStatus = false;
        }

        TextView tvName = helper.getView(R.id.tv_name);

        TextView tvState = helper.getView(R.id.tv_label);
        if (!isNoStatus) {
          if (!TextUtils.isEmpty(labelValue)) {
            helper.setText(R.id.tv_label, labelValue);
            tvState.setVisibility(View.VISIBLE);
            // The layout's original text colors are cached on first bind and restored on every
            // bind. Several branches below override the color, and a recycled view would otherwise
            // keep that override.
            if (tvState.getTag(R.id.tv_label) == null) {
              tvState.setTag(R.id.tv_label, tvState.getTextColors());
            }
            tvState.setTextColor((ColorStateList) tvState.getTag(R.id.tv_label));
            if (TextUtils.equals("已同意", labelValue) || TextUtils.equals("彼此添加", labelValue)) {
              tvState.setBackgroundResource(R.drawable.base_shape_bg_52c41a_radius_4);
            } else if (TextUtils.equals("待审批", labelValue)) {
              tvState.setBackgroundResource(R.drawable.base_shape_bg_ff9900_radius_4);
            } else if (TextUtils.equals("添加未注册", labelValue)) {
              tvState.setBackgroundResource(R.drawable.base_shape_bg_f7ba1e_radius_4);
            } else if (TextUtils.equals("已拒绝", labelValue)) {
              // Only these last three branches change the text color, which is why the cached
              // default is reapplied just above.
              tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
              tvState.setBackgroundResource(R.drawable.base_shape_bg_ffece8_radius_2);
            } else if (TextUtils.equals("已取消", labelValue)) {
              tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
              tvState.setBackgroundResource(R.drawable.base_shape_bg_f2f3f5_radius_2);
            } else {
              tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.color165DFF));
              tvState.setBackgroundResource(R.drawable.base_shape_bg_e5f1ff_radius_2);
            }
          } else {
            tvState.setVisibility(View.GONE);
          }
        } else {
          tvState.setVisibility(View.GONE);
        }

        // Long names are truncated with a trailing ellipsis.
        tvName.setEllipsize(TextUtils.TruncateAt.END);

        // The add button shows exactly when the status label is suppressed, that is, a type-7 row
        // without relationStatus.
        helper.setGone(R.id.iv_add, isNoStatus ? false : true);
        break;
      case 1:
        FrescoUtil.loadImage(helper.getView(R.id.iv_logo), item.getLogo());
        helper.setGone(R.id.tv_authentication, item.getCertificationState() == 3 ? false : true);
        RatingBar pingBar = helper.getView(R.id.rating_bar);
        pingBar.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));//处理点击事件

        pingBar.setStar(Float.parseFloat(TextUtils.isEmpty(item.getAvgScore()) ? "0" : item.getAvgScore()));
        BigDecimal counts = new BigDecimal(TextUtils.isEmpty(item.getAvgScore()) ? "0" : item.getAvgScore()).setScale(1, BigDecimal.ROUND_HALF_UP);
        helper.setText(R.id.tv_score, counts.floatValue() + "");

        //添加状态
        helper.setText(R.id.tv_name, item.getOppositeCompanyName())
                .setText(R.id.tv_region, BaseUtils.getText(item.getAreaLocation()))
                .setText(R.id.tv_scale, BaseUtils.getText(item.getStaffNumRange()))
                .setText(R.id.tv_money, BaseUtils.getText(item.getRegCapital()))
                .setText(R.id.tv_industry, BaseUtils.getText(item.getIndustry()));

        // tv_state is made visible for every record row because type 4 hides it on the same shared
        // layout.
        helper.setGone(R.id.tv_state, false);
        // An auditStatus outside 0 to 3 matches no case and keeps whatever text and colors the
        // recycled view last had.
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
        }
        break;
      case 4:
        // Same score and detail binding as type 1, but the name comes from getName and no status
        // badge is shown.
        FrescoUtil.loadImage(helper.getView(R.id.iv_logo), item.getLogo());
        helper.setGone(R.id.tv_authentication, item.getCertificationState() == 3 ? false : true);
        RatingBar ratingBars = helper.getView(R.id.rating_bar);
        ratingBars.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));//处理点击事件

        ratingBars.setStar(Float.parseFloat(TextUtils.isEmpty(item.getAvgScore()) ? "0" : item.getAvgScore()));
        BigDecimal count = new BigDecimal(TextUtils.isEmpty(item.getAvgScore()) ? "0" : item.getAvgScore()).setScale(1, BigDecimal.ROUND_HALF_UP);
        helper.setText(R.id.tv_score, count.floatValue() + "");

        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_region, BaseUtils.getText(item.getAreaLocation()))
                .setText(R.id.tv_scale, BaseUtils.getText(item.getStaffNumRange()))
                .setText(R.id.tv_money, BaseUtils.getText(item.getRegCapital()))
                .setText(R.id.tv_industry, BaseUtils.getText(item.getIndustry()));

        // Hides the status badge that type 1 shows on this shared layout.
        helper.setGone(R.id.tv_state, true);
        break;
      case 2:
        FrescoUtil.loadImage(helper.getView(R.id.iv_logo), item.getLogo());
        helper.setGone(R.id.tv_authentication, item.getCertificationState() == 3 ? false : true);
        helper.setText(R.id.tv_name, item.getOppositeCompanyName());
        RatingBar ratingPar = helper.getView(R.id.rating_bar);
        ratingPar.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));//处理点击事件

        ratingPar.setStar(Float.parseFloat(TextUtils.isEmpty(item.getAvgScore()) ? "0" : item.getAvgScore()));
        BigDecimal countd = new BigDecimal(TextUtils.isEmpty(item.getAvgScore()) ? "0" : item.getAvgScore()).setScale(1, BigDecimal.ROUND_HALF_UP);
        helper.setText(R.id.tv_score, countd.floatValue() + "");

        RecyclerView rvLabel = helper.getView(R.id.rv_label);
        BaseUtils.initRecyclerView(getContext(), rvLabel, 0);
        // A fresh label adapter is created on every bind, so tags never carry over from a recycled
        // row.
        SupplierManageBlackLabelAdapter supplierManageAdapterLabel = new SupplierManageBlackLabelAdapter();
        rvLabel.setAdapter(supplierManageAdapterLabel);

        List<String> labelBlack = new ArrayList<>();
        // Same split and 12-character cut as type 0, but without the six-tag cap or the "---"
        // placeholder, so an empty tag string yields an empty list.
        if (!TextUtils.isEmpty(item.getSupplierLabel())) {
          String[] infosa = item.getSupplierLabel().replaceAll("，", ",").split(",");
          for (String tag : infosa) {
            if (!TextUtils.isEmpty(tag)) {
              if (tag.length() > 12) {
                labelBlack.add(tag.substring(0, 12));
              } else {
                labelBlack.add(tag);
              }
            }
          }
        }
        supplierManageAdapterLabel.setNewInstance(labelBlack);
        break;
      case 3:
        FrescoUtil.loadImage(helper.getView(R.id.iv_logo), item.getMasterUrl());
        // "&nbsp;" entities are removed from the model, and an empty model stays null.
        String minSkuModel = TextUtils.isEmpty(item.getMinSkuModel()) ? null : item.getMinSkuModel().replaceAll("&nbsp;", "");
        // Both an empty sale count and the literal text "null" display as 0.
        String saleNum = TextUtils.isEmpty(item.getSaleNum()) || "null".equals(item.getSaleNum()) ? "0" : item.getSaleNum();
        helper.setText(R.id.tv_name, BaseUtils.getText(item.getSpuName()))
                .setText(R.id.tv_company, BaseUtils.getText(item.getSupplierName()))
                .setText(R.id.tv_brand, BaseUtils.getText(item.getBrandName()) + " | " + BaseUtils.getText(minSkuModel))
                .setText(R.id.tv_min_num, "最小购买量 " + (TextUtils.isEmpty(item.getMinBuyCount()) ? "0" : item.getMinBuyCount()))
                .setText(R.id.tv_sale_num, "销量" + saleNum);

        TextView tvPrice = helper.getView(R.id.tv_price);
        String minprice = "¥" + StringUtils.keepNo(item.getMinPrice(), 2, 1);
        SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder(minprice);
        // The currency sign at index 0 and the last two characters are set to 12dp (the true flag
        // means dip) and normal weight. For a text such as "¥12.50", "¥" and "50" get the smaller
        // size while "12." keeps the view's own style.
        spannablestringbuilder.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannablestringbuilder.setSpan(new StyleSpan(Typeface.NORMAL), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannablestringbuilder.setSpan(new AbsoluteSizeSpan(12, true), minprice.length() - 2, minprice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannablestringbuilder.setSpan(new StyleSpan(Typeface.NORMAL), minprice.length() - 2, minprice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrice.setText(spannablestringbuilder);
        break;
      default:
        break;
    }
  }

  /**
   * 显示标签
   *
   * @param historyFlowLayout 标签流布局
   * @param arrayList         标签数据源
   */
  private void setViewLabel(SingleLineFlowLayout historyFlowLayout, List<String> arrayList) {
    // A null or empty list leaves the layout's existing children in place; convert never passes
    // one, since it substitutes "---".
    if (null != arrayList && arrayList.size() > 0) {
      // One MarginLayoutParams instance, with a 10-pixel right margin in raw pixels rather than
      // dp, is shared by every tag added below.
      ViewGroup.LayoutParams rparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      ViewGroup.MarginLayoutParams parms = ((ViewGroup.MarginLayoutParams) rparams);
      parms.setMargins(0, 0, 10, 0);

      //避免使用过长进而影响显示效果
      int width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 280) - DensityUtils.dpToPx(getContext(), 20);
      // Clearing first keeps a recycled row from piling up tags from earlier binds.
      historyFlowLayout.removeAllViews();
      for (int i = 0; i < arrayList.size(); i++) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.browser_search_history_item, null);
        TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        tvContent.setText(arrayList.get(i));
        //避免一行数据太少数据过长，依然不换行显示
        tvContent.setMaxWidth(width);
        // Together with the maximum width, this keeps a long tag on one line inside the flow
        // layout instead of wrapping.
        tvContent.setMaxLines(1);
        itemView.setPadding(3, 2, 3, 2);
        historyFlowLayout.addView(tvContent, parms);
      }
    }
  }

  /**
   * 类型
   *
   * @param supplierType
   */
  public void setSupplierType(int supplierType) {
    // Takes effect on the next bind; rows already on screen keep their old binding until the
    // adapter rebinds them.
    this.supplierType = supplierType;
  }

}
