/*
 * Draws a pie chart of labelled wedges. setDatas stores a list and initData gives each entry its
 * share of the total and a sweep angle. The redraw then draws every wedge and then every label,
 * both starting from mStartAndle and walking the entries in the same order, so each label sits on
 * its own wedge. Size comes from onSizeChanged, so nothing has a radius before the first layout.
 * updatePieChartView and getDataBySelf build PieData lists for setDatas from other data.
 */
package com.calteren.zhicaimall.utils.piechatview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.model.result.HomeGysBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 饼图使用的View
 */
public class PieView extends View {
    private final String TAG = PieView.class.getSimpleName();
    // 用于定义扇形颜色
    private int[] mColors = {0xffccff00, 0xff6495ed, 0xffe32636, 0xff800000, 0xff808000,
            0xffff8c69, 0xff808080, 0xffe6b800, 0xff7cfc00};
    // view宽度
    private int mWidth;
    // view高度
    private int mHeight;
    // 饼状图初试绘制角度
    private float mStartAndle = 0;
    // 数据
    private ArrayList<PieData> mDatas;
    // 画笔
    private Paint mPaint = new Paint();

    // view中心x轴坐标
    private int centerx;
    // view中心y轴坐标
    private int centery;
    // 半径
    private float r;
    //用于定义的圆弧的形状和大小的界限
    RectF rectF;
    /**
     * White, anti-aliased label paint with a 15dp text size, set up once in initView.
     */
    private Paint mTextPaint = new Paint();

    /**
     * 构造函数
     *
     * @param context      context
     * @param attrs        attrs
     * @param defStyleAttr defStyleAttr
     */
    public PieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor chains down to this one, so the paints are configured exactly once per
        // instance.
        initView();
    }

    /**
     * 构造函数
     *
     * @param context context
     */
    public PieView(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context context
     * @param attrs   attrs
     */
    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化画笔
     */
    private void initView() {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);
        //转换dp为px
        mTextPaint.setTextSize(DensityUtils.dpToPx(getContext(), 15f));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Drawing reads these cached sizes; until the first layout they are 0, which gives a
        // radius of 0.
        this.mWidth = w;
        this.mHeight = h;

        // 设置中心点坐标
        centerx = mWidth / 2;
        centery = mHeight / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A null list draws nothing; an empty list also draws nothing, because both drawing loops
        // run zero times.
        if (mDatas == null) {
            return;
        }

        // 绘制饼状图
        drawPieArc(canvas);
    }

    /**
     * 绘制饼状图和文字
     *
     * @param canvas canvas
     */
    private void drawPieArc(Canvas canvas) {
        float startAngle = mStartAndle;
        // 将坐标原点移动到View中心。
        canvas.translate(mWidth / 2, mHeight / 2);
        // 绘制扇形
        this.r = (float) (Math.min(mWidth, mHeight) / 2 * 1.0);
        // The radius uses integer division before the cast, so a smaller side of 301 gives 150.0.
        // The rectangle is centred on zero because the canvas origin was just moved to the view
        // centre; drawText relies on that same translation, so it must run after it.
        rectF = new RectF(-r, -r, r, r);
        for (int i = 0; i < mDatas.size(); i++) {
            PieData pie = mDatas.get(i);
            mPaint.setColor(pie.getColor());
            // Passing true draws a closed wedge through the centre; each wedge starts where the
            // previous one ended, in degrees clockwise from the positive x axis.
            canvas.drawArc(rectF, startAngle, pie.getAngle(), true, mPaint);
            startAngle += pie.getAngle();
        }
        // 绘制文字
        drawText(canvas);
    }

    /**
     * 绘制文字
     *
     * @param canvas
     */
    private void drawText(Canvas canvas) {
        float startAngle = mStartAndle;
        this.r = (float) (Math.min(mWidth, mHeight) / 2 * 1.0);
        RectF mRect = new RectF(-r, -r, r, r);

        for (int i = 0; i < mDatas.size(); i++) {
            PieData pie = mDatas.get(i);
            // Each label is anchored halfway out along the wedge's middle angle: start 0, sweep 90
            // and r 100 give a middle of 45° and x = y ≈ 35.4. Canvas y grows downward, so
            // positive y is below the centre.
            mPaint.setColor(pie.getColor());
            // 调整其位置 根据你绘制的其实角度来设置文字的位置 即各个文字显示的位置不一样。
            float x = (float) ((this.r / 2) * Math.cos((startAngle + pie.getAngle() / 2) * Math.PI / 180));
            float y = (float) ((this.r / 2) * Math.sin((startAngle + pie.getAngle() / 2) * Math.PI / 180));
            //计算扇形夹角的一半的度数==即扇形绘制条目的文本 中心点
            String label = pie.getName();
            Paint.FontMetricsInt fm = mTextPaint.getFontMetricsInt();
            float percentageValue = (pie.getPercentage() * 100);
            // A share of 100% means one wedge fills the circle, so its label goes at the centre
            // instead of on a middle angle.
            if (percentageValue >= 100) {
                //文本需要绘制在圆弧矩形的中心位置
                // 要绘制在 Baseline 上  不是 文字的左上角 RectF.top
                int baseline = (int) ((mRect.bottom + mRect.top - fm.bottom - fm.top) / 2);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label, mRect.centerX(), baseline, mTextPaint);
            } else {
                //文本非圆弧矩形水平中心线上的夹角
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                // Left alignment minus half the measured width centres the text horizontally on x;
                // y serves as the baseline, so the text sits just above the anchor point.
                canvas.drawText(label, x - mTextPaint.measureText(label) / 2, y, mTextPaint);
            }
            Rect mBounds = new Rect();
            mTextPaint.getTextBounds(label, 0, label.length(), mBounds);
            startAngle += pie.getAngle();
        }
    }

    /**
     * 设置初始角度
     *
     * @param mStartAndle mStartAndle
     */
    public void setStartAngle(int mStartAndle) {
        // The int angle is stored as a float and shifts both the wedges and the labels on the next
        // draw.
        this.mStartAndle = mStartAndle;
        invalidate();// 刷新
    }

    /**
     * 设置数据集合
     *
     * @param mDatas mDatas
     */
    public void setDatas(ArrayList<PieData> mDatas) {
        // The list is kept by reference, and initData writes percentage and angle into its
        // entries.
        this.mDatas = mDatas;
        initData(mDatas);
        invalidate();// 重绘
    }

    /**
     * 初始化数据 分配角度
     *
     * @param mDatas mDatas
     */
    private void initData(ArrayList<PieData> mDatas) {
        // For null or empty input the entries keep whatever angles they had.
        if (null == mDatas || mDatas.size() == 0) {
            return;
        }
        // 计算数据总和
        float sumValue = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            PieData pie = mDatas.get(i);
            sumValue += pie.getValue();
        }
        for (int i = 0; i < mDatas.size(); i++) {
            PieData pie = mDatas.get(i);
            // Values 1 and 3 give a sum of 4, so the shares are 0.25 (90°) and 0.75 (270°). If all
            // values are 0, float division yields NaN.
            float percentage = pie.getValue() / sumValue;
            pie.setPercentage(percentage);
            //乘以360得到百分之多少的圆弧角
            pie.setAngle(percentage * 360);
        }
    }

    /**
     * 刷新饼图，只显示选中条目的名称
     *
     * @param listPieData listPieData
     * @param id          选中条目的id
     */
    public void updatePieChartView(List<PieData> listPieData, String id) {
        // Null or empty input is ignored, so the previously shown data stays on screen.
        if (listPieData != null && listPieData.size() > 0) {
            ArrayList<PieData> list = new ArrayList<>();
            for (PieData pie : listPieData) {
                // Only entries whose id matches keep their name; every other wedge is drawn with
                // an empty label.
                String label = pie.getId().equals(id) ? pie.getName() : "";
                // New entries are built, so the caller's list is not changed when setDatas
                // recomputes percentages and angles.
                list.add(new PieData("", label, pie.getValue(), pie.getPercentage(), pie.getColor(), 20.0F));
            }
            setDatas(list);
        }
    }

    /**
     * 根据供应商排行数据生成饼图数据
     *
     * @param resultVO resultVO
     * @return 饼图数据
     */
    public List<PieData> getDataBySelf(HomeGysBean.DataBean resultVO) {
        int color1 = getContext().getResources().getColor(R.color.color_home_no1, null);
        int color2 = getContext().getResources().getColor(R.color.color_home_no2, null);
        int color3 = getContext().getResources().getColor(R.color.color_home_no3, null);
        int color4 = getContext().getResources().getColor(R.color.color_home_no4, null);
        int color5 = getContext().getResources().getColor(R.color.color_home_no5, null);
        int color6 = getContext().getResources().getColor(R.color.color_home_no6, null);
        int color7 = getContext().getResources().getColor(R.color.color_home_no7, null);
        int[] colors = new int[7];
        colors[0] = color1;
        colors[1] = color2;
        colors[2] = color3;
        colors[3] = color4;
        colors[4] = color5;
        colors[5] = color6;
        colors[6] = color7;
        // Both arrays have one slot per source entry; slots for skipped entries stay 0.
        float[] values = new float[resultVO.getBusinessSortList().size()];
        int[] usedColors = new int[resultVO.getBusinessSortList().size()];
        List<PieData> list = new ArrayList<>();
        // 计算金额总和
        Iterator<HomeGysBean.DataBean.SupplierSortListBean> iterator = resultVO.getBusinessSortList().iterator();
        float sumAmount = 0;
        // The total includes every entry, including those with zero or negative amounts that get
        // no slice below.
        while (iterator.hasNext()) {
            sumAmount += iterator.next().getSumAmount();
        }
        for (int i = 0; i < resultVO.getBusinessSortList().size(); i++) {
            HomeGysBean.DataBean.SupplierSortListBean bean = resultVO.getBusinessSortList().get(i);
            // Only positive amounts become slices, so the result can be shorter than the source
            // list.
            if (bean.getSumAmount() > 0.0) {
                values[i] = Float.parseFloat("" + bean.getSumAmount());
                // Colours follow list position, starting over after the seventh.
                usedColors[i] = colors[i % colors.length];
                String dataValue = StringUtils.getDataValue("" + bean.getSumAmount());
                String dataUnit = StringUtils.getDataUnit("" + bean.getSumAmount());
                // Amounts 300 and 100 give 0.75 and 0.25. The share is passed as both value and
                // percentage, and setDatas later recomputes the shares from the values.
                float percentage = values[i] / sumAmount;
                list.add(new PieData(bean.getCompanyId() + bean.getCompanyName(), dataValue + dataUnit,
                        percentage, percentage, colors[i % colors.length], 20.0F));
            }
        }
        // The list is only returned; the caller must pass it to setDatas or updatePieChartView to
        // show it.
        return list;
    }
}
