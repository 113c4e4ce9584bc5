// Stand-in for the ShowCaseView guide overlay (smartdevelop.ir.eram.showcaseviewlib, JitPack only),
// which no registry here serves. A plain stand-in written from this app's own calls
// (StandingsFragment, TournamentLeageStandingsFragment, EventIncidentsFragment).
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;

/**
 * A dimmed overlay over the activity's window that leaves the target clear, outlines it and shows
 * a box with the title and text below the target (above it when there is no room), horizontally
 * centred on it. A tap anywhere removes the overlay and tells the guide listener.
 */
public class GuideView extends FrameLayout {

    /** Told when the guide is dismissed; gets the target view. */
    public interface GuideListener {
        void onDismiss(View view);
    }

    private final View mTarget;
    private final LinearLayout mMessageBox;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] mTargetRect = new int[4];
    private DismissType mDismissType;
    private GuideListener mGuideListener;

    private GuideView(Context context, View target, String title, String contentText) {
        super(context);
        mTarget = target;
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        mMessageBox = new LinearLayout(context);
        mMessageBox.setOrientation(LinearLayout.VERTICAL);
        mMessageBox.setBackgroundColor(Color.WHITE);
        mMessageBox.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(18);
        TextView contentView = new TextView(context);
        contentView.setText(contentText);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setTextSize(14);
        mMessageBox.addView(titleView);
        mMessageBox.addView(contentView);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = padding;
        params.rightMargin = padding;
        addView(mMessageBox, params);
    }

    /** Adds the overlay to the window of the activity the context belongs to. */
    public void show() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ViewGroup root = context instanceof Activity
                ? (ViewGroup) ((Activity) context).getWindow().getDecorView()
                : (ViewGroup) mTarget.getRootView();
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) return;
        parent.removeView(this);
        if (mGuideListener != null) mGuideListener.onDismiss(mTarget);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDismissType == DismissType.anywhere && event.getActionMasked() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] own = new int[2];
        int[] target = new int[2];
        getLocationInWindow(own);
        mTarget.getLocationInWindow(target);
        mTargetRect[0] = target[0] - own[0];
        mTargetRect[1] = target[1] - own[1];
        mTargetRect[2] = mTargetRect[0] + mTarget.getWidth();
        mTargetRect[3] = mTargetRect[1] + mTarget.getHeight();
        int width = mMessageBox.getMeasuredWidth();
        int height = mMessageBox.getMeasuredHeight();
        int x = (mTargetRect[0] + mTargetRect[2]) / 2 - width / 2;
        x = Math.max(0, Math.min(x, getWidth() - width));
        int y = mTargetRect[3] + height <= getHeight() ? mTargetRect[3] : mTargetRect[1] - height;
        y = Math.max(0, Math.min(y, getHeight() - height));
        mMessageBox.layout(x, y, x + width, y + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x99000000);
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, mTargetRect[1], mPaint);
        canvas.drawRect(0, mTargetRect[3], w, h, mPaint);
        canvas.drawRect(0, mTargetRect[1], mTargetRect[0], mTargetRect[3], mPaint);
        canvas.drawRect(mTargetRect[2], mTargetRect[1], w, mTargetRect[3], mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.WHITE);
        // Only a white outline is drawn around the target. The library also draws an indicator
        // line between the target and the message box, which this stub leaves out.
        canvas.drawRect(mTargetRect[0], mTargetRect[1], mTargetRect[2], mTargetRect[3], mPaint);
    }

    /** Collects the guide's settings; build() makes the guide, show() puts it on screen. */
    public static class Builder {

        private final Context mContext;
        private String mTitle;
        private String mContentText;
        private View mTargetView;
        private DismissType mDismissType;
        private GuideListener mGuideListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            mContentText = contentText;
            return this;
        }

        public Builder setTargetView(View targetView) {
            mTargetView = targetView;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            mDismissType = dismissType;
            return this;
        }

        /** center is the only placement there is: the box is centred on the target. */
        public Builder setGravity(Gravity gravity) {
            // The gravity argument is ignored here, so the box is always placed as for center. The
            // library keeps the gravity it is given and places the box by it.
            return this;
        }

        public Builder setGuideListener(GuideListener guideListener) {
            mGuideListener = guideListener;
            return this;
        }

        public GuideView build() {
            GuideView guideView = new GuideView(mContext, mTargetView, mTitle, mContentText);
            guideView.mDismissType = mDismissType;
            guideView.mGuideListener = mGuideListener;
            return guideView;
        }
    }
}
