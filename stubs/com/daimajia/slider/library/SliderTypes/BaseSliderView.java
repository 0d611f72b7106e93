package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;

/** Stand-in for the slider library's slide: keeps its name and app URL and hands a click to its listener. */
public abstract class BaseSliderView {

    public enum ScaleType {
        Fit
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected final Context context;
    protected String name;
    private String appUrl;
    private OnSliderClickListener onSliderClickListener;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    /** The image is neither fetched nor drawn here: the slide shows a placeholder colour. */
    public BaseSliderView image(String url) {
        return this;
    }

    public BaseSliderView setName(String name) {
        this.name = name;
        return this;
    }

    public BaseSliderView setUrl(String url) {
        appUrl = url;
        return this;
    }

    public String getAppUrl() {
        return appUrl;
    }

    /**
     * Ignored here; the library scales the image with it.
     */
    public BaseSliderView setScaleType(ScaleType scaleType) {
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        onSliderClickListener = listener;
        return this;
    }

    /** The slide's view, whose click goes to the listener. */
    public abstract View getView();

    protected View bindClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSliderClickListener != null) {
                    onSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        return view;
    }
}
