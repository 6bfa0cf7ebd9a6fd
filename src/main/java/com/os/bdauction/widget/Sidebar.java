/*
 * Splits its height into equal slots, one per adapter section, and draws each label centred across
 * the width. It maps a touch's height back to a slot to scroll the attached list. Both paths call
 * sections() afresh, so adapter changes show on the next draw or touch. With no list, a
 * non-indexing adapter or null sections, nothing is drawn and touches are ignored.
 */
package com.os.bdauction.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.os.bdauction.R;
import com.os.bdauction.utils.Resources;

/**
 * The letter index beside a list whose adapter is a SectionIndexer: touching a letter moves the
 * list to the first item of that section.
 */
public class Sidebar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Resources.color(R.color.text_grey));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
        invalidate();
    }

    private Object[] sections() {
        if (listView == null) {
            return new Object[0];
        }
        ListAdapter adapter = listView.getAdapter();
        if (!(adapter instanceof SectionIndexer)) {
            return new Object[0];
        }
        Object[] sections = ((SectionIndexer) adapter).getSections();
        return sections == null ? new Object[0] : sections;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Object[] sections = sections();
        if (sections.length == 0) {
            return;
        }
        float height = (float) getHeight() / sections.length;
        for (int i = 0; i < sections.length; i++) {
            // Baselines sit a quarter slot above each slot's bottom: a 520px view with 26 sections
            // has 20px slots, so the first label's baseline is at 15px.
            canvas.drawText(String.valueOf(sections[i]), getWidth() / 2f, height * (i + 1) - height / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object[] sections = sections();
        if (sections.length == 0 || getHeight() == 0) {
            return false;
        }
        // In that view, y=130 gives 130/520*26 = 6.5, truncated to 6; the clamp keeps drags beyond
        // either end on the first or the last section.
        int index = (int) (event.getY() / getHeight() * sections.length);
        index = Math.max(0, Math.min(sections.length - 1, index));
        int position = ((SectionIndexer) listView.getAdapter()).getPositionForSection(index);
        if (position >= 0) {
            listView.setSelection(position + listView.getHeaderViewsCount());
        }
        // Returning true keeps the drag's move events coming, so sliding changes the section
        // continuously.
        return true;
    }
}
