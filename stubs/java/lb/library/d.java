package lb.library;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Stand-in for the "lb" PinnedHeaderListView library (package lb.library), which no registry
 * serves; ContactAdapter extends it under its short class and method names. Base of a list
 * adapter whose rows fall into titled sections: the rows come from a(), the sections from the
 * indexer given to a(SectionIndexer). As a scroll listener of a PinnedHeaderListView it keeps
 * that list's pinned header on the title of the top row's section.
 */
public abstract class d<T> extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener {

    private SectionIndexer indexer;
    private int headerBackgroundColor;
    private int headerTextColor;

    /**
     * The title of a section, by section index.
     */
    public abstract CharSequence a(int section);

    /**
     * The rows.
     */
    public abstract ArrayList<T> a();

    /**
     * Whether item matches a search text. Nothing in the app filters the list, so it is not called.
     */
    public abstract boolean a(T item, CharSequence constraint);

    /**
     * Sets the indexer that splits the rows into sections.
     */
    public void a(SectionIndexer indexer) {
        this.indexer = indexer;
    }

    @Override
    public int getCount() {
        return a() == null ? 0 : a().size();
    }

    @Override
    public T getItem(int position) {
        return a().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object[] getSections() {
        return indexer == null ? new Object[0] : indexer.getSections();
    }

    @Override
    public int getPositionForSection(int section) {
        return indexer == null ? 0 : indexer.getPositionForSection(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return indexer == null ? 0 : indexer.getSectionForPosition(position);
    }

    /**
     * Background of section headers, pinned or in a row. 0 keeps the layout's own.
     */
    public void setPinnedHeaderBackgroundColor(int color) {
        headerBackgroundColor = color;
    }

    /**
     * Text colour of section headers, pinned or in a row. 0 keeps the layout's own.
     */
    public void setPinnedHeaderTextColor(int color) {
        headerTextColor = color;
    }

    /**
     * Shows headerView with the section title on the first row of a titled section and hides it
     * on every other row. dividerView, if given, is hidden on the last row of a section.
     */
    protected void a(TextView headerView, View dividerView, int position) {
        int section = getSectionForPosition(position);
        boolean first = getPositionForSection(section) == position;
        headerView.setVisibility(first && showHeader(headerView, section) ? View.VISIBLE : View.GONE);
        if (dividerView != null) {
            dividerView.setVisibility(getSectionForPosition(position + 1) != section ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Puts the title of section into header, in the header colours. Returns false, leaving header
     * as it was, when the section has no title.
     */
    boolean showHeader(TextView header, int section) {
        CharSequence title = getSections().length == 0 ? null : a(section);
        if (TextUtils.isEmpty(title)) {
            return false;
        }
        header.setText(title);
        if (headerBackgroundColor != 0) {
            header.setBackgroundColor(headerBackgroundColor);
        }
        if (headerTextColor != 0) {
            header.setTextColor(headerTextColor);
        }
        return true;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configurePinnedHeader(this, firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
