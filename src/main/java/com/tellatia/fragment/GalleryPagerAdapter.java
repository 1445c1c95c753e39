package com.tellatia.fragment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pages of up to eight home icons, each page a GalleryPagerFragment.
 */
public class GalleryPagerAdapter extends FragmentStatePagerAdapter {

    private static final int PAGE_SIZE = 8;

    private ArrayList<GalleryItem> items;
    private IconClickListener clickListener;
    private int[] positions;

    public GalleryPagerAdapter(FragmentManager fm, ArrayList<GalleryItem> items) {
        super(fm);
        this.items = items;
    }

    public void setItems(ArrayList<GalleryItem> items) {
        this.items = items;
    }

    public void setClickListener(IconClickListener listener, int[] positions) {
        this.clickListener = listener;
        this.positions = positions;
    }

    @Override
    public Fragment getItem(int position) {
        GalleryPagerFragment fragment = new GalleryPagerFragment();
        int from = position * PAGE_SIZE;
        int to = Math.min(from + PAGE_SIZE, items.size());
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("gallery_items",
                new ArrayList<>(items.subList(Math.min(from, to), to)));
        bundle.putInt("page_position", position);
        // GalleryPagerFragment.setArguments appends, so it is called exactly once
        fragment.setArguments(bundle);
        // must be set before the page builds its view
        fragment.setClickListener(clickListener, positions);
        return fragment;
    }

    @Override
    public int getCount() {
        return Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    @Override
    public int getItemPosition(Object object) {
        // rebuild every page after setItems + notifyDataSetChanged
        return POSITION_NONE;
    }

    /**
     * One home icon: an icon-font glyph and a title, plus its catalogue id.
     */
    public static class GalleryItem implements Parcelable {

        public static final Parcelable.Creator CREATOR = new GalleryItemCreator();

        private int id;
        private String title;
        private String iconText;

        public GalleryItem() {
        }

        public GalleryItem(Parcel in) {
            id = in.readInt();
            title = in.readString();
            iconText = in.readString();
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return iconText;
        }

        public void setIconText(String iconText) {
            this.iconText = iconText;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeString(iconText);
        }
    }
}
