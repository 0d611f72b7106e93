/*
 * Cycles slides on a main-thread Handler. setDuration and the transformer, indicator and animation
 * setters do nothing here, while the library's setDuration sets the cycling period.
 */
package com.daimajia.slider.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the slider library's SliderLayout: shows one slide at a time and, while cycling,
 * moves to the next one each period. Transitions are not animated and a touch does not pause it.
 */
public class SliderLayout extends FrameLayout {

    public enum Transformer {
        Default
    }

    public enum PresetIndicators {
        Center_Bottom
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ViewPagerEx.OnPageChangeListener> onPageChangeListeners = new ArrayList<>();
    private int current;
    private long period;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 0) {
                getChildAt(current).setVisibility(GONE);
                current = (current + 1) % getChildCount();
                getChildAt(current).setVisibility(VISIBLE);
                for (ViewPagerEx.OnPageChangeListener listener : onPageChangeListeners) {
                    listener.onPageSelected(current);
                }
            }
            handler.postDelayed(this, period);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSlider(BaseSliderView slider) {
        View view = slider.getView();
        view.setVisibility(getChildCount() == current ? VISIBLE : GONE);
        addView(view);
    }

    public void removeAllSliders() {
        removeAllViews();
        current = 0;
    }

    public void startAutoCycle(long delay, long duration, boolean autoRecover) {
        period = duration;
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, delay);
    }

    public void stopAutoCycle() {
        handler.removeCallbacks(cycle);
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        onPageChangeListeners.add(listener);
    }

    public void removeOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        onPageChangeListeners.remove(listener);
    }

    public void setPresetTransformer(Transformer transformer) {
    }

    public void setPresetIndicator(PresetIndicators indicator) {
    }

    public void setCustomAnimation(DescriptionAnimation animation) {
    }

    public void setDuration(long period) {
    }
}
