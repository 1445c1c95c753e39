/*
 * Shows one page of a gallery grid with up to eight icon-and-title slots. Before the view is
 * created, the caller passes the page's items and its position through setArguments, and
 * optionally a click handler through setClickListener. onCreateView then inflates the page and
 * binds its slots through ViewHolder. It fills slot i from item i and makes any slot without an
 * item invisible.
 */
package com.tellatia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.fragment.GalleryPagerAdapter.GalleryItem;
import com.tellatia.widget.FontIconView;

import java.util.ArrayList;

public class GalleryPagerFragment extends Fragment {
    private ViewHolder viewHolder;
    /**
     * Starts empty and grows only in setArguments; its order decides which slot shows which item.
     */
    private ArrayList<GalleryItem> items = new ArrayList<>();
    int position;
    /**
     * Shared by all eight icons. It stays null until setClickListener runs, and in that case the
     * icons get no click handler.
     */
    private View.OnClickListener clickListener;

    /**
     * Must run before onCreateView, since the listener is only read while the slots are filled.
     * The fragment, the callback and the width array are handed to GalleryIconClickListener
     * together.
     */
    public void setClickListener(IconClickListener listener, int[] width){
        clickListener = new GalleryIconClickListener(this, listener, width);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_gallery_pager, container, false);
        viewHolder = new ViewHolder(view);

        FontIconView[] icons = new FontIconView[] {
                viewHolder.fiv_01,viewHolder.fiv_02,
                viewHolder.fiv_03,viewHolder.fiv_04,
                viewHolder.fiv_05,viewHolder.fiv_06,
                viewHolder.fiv_07,viewHolder.fiv_08
        };
        TextView[] texts = new TextView[] {
                viewHolder.tv_01,viewHolder.tv_02,
                viewHolder.tv_03,viewHolder.tv_04,
                viewHolder.tv_05,viewHolder.tv_06,
                viewHolder.tv_07,viewHolder.tv_08
        };
        LinearLayout[] containers = new LinearLayout[] {
                viewHolder.ll_container_01,viewHolder.ll_container_02,
                viewHolder.ll_container_03,viewHolder.ll_container_04,
                viewHolder.ll_container_05,viewHolder.ll_container_06,
                viewHolder.ll_container_07,viewHolder.ll_container_08
        };
        // 没有对应数据的格子隐藏
        for(int i=0;i<8;i++) {
            try {
                // An index past the end of the list throws IndexOutOfBoundsException, and the
                // catch turns it into a hidden slot. With five items, slots 0 to 4 are filled and
                // 5 to 7 are hidden. Any other exception, such as from a null item, hides the slot
                // too. INVISIBLE keeps the slot's space, so the grid keeps its shape.
                GalleryItem item = items.get(i);
                icons[i].setText(item.getIcon());
                icons[i].setOnClickListener(clickListener);
                texts[i].setText(item.getTitle());
            } catch (Exception e) {
                containers[i].setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    @Override
    public void setArguments(Bundle bundle) {
        // Needs a non-null bundle holding a parcelable list under "gallery_items"; the page number
        // under "page_position" defaults to 0 when absent.
        super.setArguments(bundle);
        items.addAll(bundle.<GalleryItem>getParcelableArrayList("gallery_items"));
        position = bundle.getInt("page_position");
    }

    static class ViewHolder {
        @Bind(R.id.fiv_01) FontIconView fiv_01;
        @Bind(R.id.tv_01) TextView tv_01;
        @Bind(R.id.ll_container_01) LinearLayout ll_container_01;
        @Bind(R.id.fiv_02) FontIconView fiv_02;
        @Bind(R.id.tv_02) TextView tv_02;
        @Bind(R.id.ll_container_02) LinearLayout ll_container_02;
        @Bind(R.id.fiv_03) FontIconView fiv_03;
        @Bind(R.id.tv_03) TextView tv_03;
        @Bind(R.id.ll_container_03) LinearLayout ll_container_03;
        @Bind(R.id.fiv_04) FontIconView fiv_04;
        @Bind(R.id.tv_04) TextView tv_04;
        @Bind(R.id.ll_container_04) LinearLayout ll_container_04;
        @Bind(R.id.fiv_05) FontIconView fiv_05;
        @Bind(R.id.tv_05) TextView tv_05;
        @Bind(R.id.ll_container_05) LinearLayout ll_container_05;
        @Bind(R.id.fiv_06) FontIconView fiv_06;
        @Bind(R.id.tv_06) TextView tv_06;
        @Bind(R.id.ll_container_06) LinearLayout ll_container_06;
        @Bind(R.id.fiv_07) FontIconView fiv_07;
        @Bind(R.id.tv_07) TextView tv_07;
        @Bind(R.id.ll_container_07) LinearLayout ll_container_07;
        @Bind(R.id.fiv_08) FontIconView fiv_08;
        @Bind(R.id.tv_08) TextView tv_08;
        @Bind(R.id.ll_container_08) LinearLayout ll_container_08;

        ViewHolder(View itemView) {
            // Looks up the companion ViewBinder class for this holder and runs its bind, so every
            // @Bind field above is set before the constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
