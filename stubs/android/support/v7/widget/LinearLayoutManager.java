package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

/** Stand-in for recyclerview-v7's LinearLayoutManager: tells the RecyclerView stand-in its orientation and order. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;

    final int orientation;
    final boolean reverseLayout;

    /**
     * Unlike the library, orientation goes unchecked.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }
}
