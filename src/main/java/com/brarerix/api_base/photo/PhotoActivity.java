package com.brarerix.api_base.photo;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarerix.api_base.R;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.mvp.BaseView;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图. Extras: "image_list", the images (network addresses or local paths) as an
 * ArrayList of String, and "position", the index to open at (0 when absent). Each image is a
 * zoomable page; the top bar shows "current/total".
 */
public class PhotoActivity extends BaseMVPActivity<BaseView, BasePresenterImpl<BaseView>> {

    private ViewPager mVpPhoto;
    private List<String> mImageList;
    private int mPosition;

    @SuppressWarnings("unchecked")
    @Override
    public void getBundle() {
        super.getBundle();
        Serializable imageList = getIntent().getSerializableExtra("image_list");
        mImageList = imageList instanceof ArrayList ? (ArrayList<String>) imageList : new ArrayList<>();
        mPosition = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_photo;
    }

    @Override
    protected void initView() {
        mVpPhoto = findViewById(R.id.vp_photo);
    }

    @Override
    protected void initData() {
        mVpPhoto.setAdapter(new PhotoPagerAdapter(mImageList));
        // ViewPager keeps the index inside the list, so a position past the end opens the last image.
        mVpPhoto.setCurrentItem(mPosition, false);
        showIndex(mVpPhoto.getCurrentItem());
    }

    @Override
    protected void initListener() {
        mVpPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    /**
     * Shows e.g. "2/5" for the second of five images; nothing when there are no images.
     */
    private void showIndex(int position) {
        if (mImageList.isEmpty()) {
            return;
        }
        getTopBarView().title((position + 1) + "/" + mImageList.size());
    }

    private static class PhotoPagerAdapter extends PagerAdapter {

        private final List<String> mImages;

        PhotoPagerAdapter(List<String> images) {
            mImages = images;
        }

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(container.getContext())
                    .load(mImages.get(position))
                    .into(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
