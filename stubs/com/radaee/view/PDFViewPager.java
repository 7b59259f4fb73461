// Stand-in for the Radaee PDF SDK (no registry serves it): only the members the app calls.
// A ViewPager that shows one page of an opened Document per item, rendered to a bitmap.
package com.radaee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.radaee.pdf.Document;

public class PDFViewPager extends ViewPager {

    public PDFViewPager(Context context) {
        super(context);
    }

    public PDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the pages of an opened document, page_gap pixels apart. The document must stay open
     * until PDFClose. A null document shows nothing.
     */
    public void PDFOpen(Document doc, int page_gap) {
        setPageMargin(page_gap);
        setAdapter(doc == null ? null : new PageAdapter(doc));
    }

    /** Removes the pages and frees their bitmaps; the document itself is closed by its owner. */
    public void PDFClose() {
        setAdapter(null);
    }

    private final class PageAdapter extends PagerAdapter {
        private final Document doc;

        PageAdapter(Document doc) {
            this.doc = doc;
        }

        @Override
        public int getCount() {
            return doc.GetPageCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = new ImageView(container.getContext());
            page.setAdjustViewBounds(true);
            page.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            Bitmap bmp = doc.RenderPage(position, width);
            if (bmp != null) {
                page.setImageBitmap(bmp);
            }
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView page = (ImageView) object;
            container.removeView(page);
            page.setImageDrawable(null);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
