// Stand-in for NavigationTabStrip (com.gigamole.navigationtabstrip.NavigationTabStrip), written from the app's
// callers: titles as equal-width tabs, the selected one marked; tied both ways to a ViewPager by setViewPager.
package com.gigamole.navigationtabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class NavigationTabStrip extends View {

    private static final int SELECTED_COLOR = 0xFF2196F3;

    private String[] titles = new String[0];
    private int tabIndex;
    private ViewPager viewPager;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float density;

    public NavigationTabStrip(Context context) {
        this(context, null);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics()));
        linePaint.setColor(SELECTED_COLOR);
    }

    public String[] getTitles() {
        return titles;
    }

    public void setTitles(String[] titles) {
        this.titles = titles == null ? new String[0] : titles;
        invalidate();
    }

    public void setTitles(String first, String... rest) {
        String[] all = new String[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        setTitles(all);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabIndex = position;
                invalidate();
            }
        });
        tabIndex = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (48 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.length == 0) return;
        float tabWidth = (float) getWidth() / titles.length;
        float textY = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < titles.length; i++) {
            textPaint.setColor(i == tabIndex ? SELECTED_COLOR : Color.DKGRAY);
            canvas.drawText(titles[i], tabWidth * i + tabWidth / 2, textY, textPaint);
        }
        // The indicator jumps straight to the selected tab in this stub; the library animates it
        // between tabs.
        canvas.drawRect(tabWidth * tabIndex, getHeight() - 3 * density, tabWidth * (tabIndex + 1), getHeight(), linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && titles.length > 0 && getWidth() > 0) {
            int index = (int) (event.getX() * titles.length / getWidth());
            tabIndex = Math.max(0, Math.min(index, titles.length - 1));
            if (viewPager != null) viewPager.setCurrentItem(tabIndex);
            invalidate();
        }
        return true;
    }
}
