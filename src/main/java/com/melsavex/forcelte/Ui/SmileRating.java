/*
 * Builds a row of five equal-width TextView faces, one per SMILEYS entry, and sends each face's
 * tap to select with that face's index. select first works out whether the tap hit the current
 * choice, then records the choice. It repaints every face, so only the chosen one is yellow and
 * the others return to light gray. It then notifies the smiley listener with the 0-based index and
 * the rating listener with a 1-based level, skipping either listener if it is unset.
 */
package com.melsavex.forcelte.Ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsavex.forcelte.R;

/**
 * Five smileys from 0 Terrible to 4 Great; none is selected (-1) until one is tapped. A tap
 * selects that smiley, draws it in colorYellow, and tells both listeners.
 */
public class SmileRating extends LinearLayout {

    private static final String[] SMILEYS = {"Terrible", "Bad", "Okay", "Good", "Great"};

    private int selected = -1;
    private OnSmileySelectionListener onSmileySelectionListener;
    private OnRatingSelectedListener onRatingSelectedListener;

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    public interface OnRatingSelectedListener {
        void onRatingSelected(int level, boolean reselected);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < SMILEYS.length; i++) {
            // A final copy made on each pass, because the anonymous listener cannot capture the
            // changing loop variable i.
            final int smiley = i;
            TextView face = new TextView(context);
            face.setText(SMILEYS[i]);
            face.setGravity(Gravity.CENTER);
            face.setBackgroundColor(Color.LTGRAY);
            face.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(smiley);
                }
            });
            // Width 0 with weight 1 gives each of the five faces a fifth of the row's width.
            addView(face, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        onSmileySelectionListener = listener;
    }

    public void setOnRatingSelectedListener(OnRatingSelectedListener listener) {
        onRatingSelectedListener = listener;
    }

    private void select(int smiley) {
        // Compared before selected is overwritten: tapping face 2 twice reports reselected false,
        // then true.
        boolean reselected = smiley == selected;
        selected = smiley;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i == selected ? getResources().getColor(R.color.colorYellow) : Color.LTGRAY);
        }
        if (onSmileySelectionListener != null) {
            onSmileySelectionListener.onSmileySelected(smiley, reselected);
        }
        if (onRatingSelectedListener != null) {
            // Shifts to the range 1 to 5, so face 3, Good, is reported as level 4.
            onRatingSelectedListener.onRatingSelected(smiley + 1, reselected);
        }
    }
}
