package com.daimajia.slider.library.Tricks;

/** Stand-in for the slider library's pager: only its page-change listener type is used. */
public class ViewPagerEx {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
