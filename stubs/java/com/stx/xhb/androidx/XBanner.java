/*
 * Stand-in for XBanner (an image banner view), which is not served: a FrameLayout holding a ViewPager
 * with one page per banner item. Each page is inflated from the item layout given to setBannerData
 * and handed, with its item, to the loader given to loadImage. Pages change by swiping; there is no
 * auto-play.
 */
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {

    /** Fills one page: model is the banner item, view the page inflated from the item layout. */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager pager;
    private XBannerAdapter loader;
    private int itemLayout;
    private List<SimpleBannerInfo> items = new ArrayList<>();

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Sets the loader that fills each page; pages already shown are filled again. */
    public void loadImage(XBannerAdapter loader) {
        this.loader = loader;
        if (!items.isEmpty()) {
            pager.setAdapter(new Pages());
        }
    }

    /** Shows one page per item, each inflated from layoutResId; starts at the first page. */
    public void setBannerData(int layoutResId, List<? extends SimpleBannerInfo> models) {
        itemLayout = layoutResId;
        items = new ArrayList<>(models);
        pager.setAdapter(new Pages());
    }

    private final class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext()).inflate(itemLayout, container, false);
            if (loader != null) {
                loader.loadBanner(XBanner.this, items.get(position), page, position);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
