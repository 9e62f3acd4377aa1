/*
 * Stand-in for the preview library (com.previewlibrary and its loader types d.m), which no
 * registry serves: the members that the app calls, under the names it calls them by.
 */
package com.previewlibrary;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.IPreview;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;

/**
 * Pages through a record's media, one image a page loaded by the registered loader, under the top
 * view that a subclass gives through {@link #r()}. Its extras: "preview" (the record), "thumbList"
 * (the media), "position" (the first page) and "isLocal".
 */
public class PreViewActivity extends AppCompatActivity {
    /** The record. */
    public IPreview z;
    /** The media. */
    public ArrayList<IThumbViewInfo> v_2;
    /** Whether the media are saved files. */
    public boolean C;
    public ViewPager w;
    /** The view over the pages that sees their touches. */
    public View B;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        z = getIntent().getParcelableExtra("preview");
        v_2 = getIntent().getParcelableArrayListExtra("thumbList");
        if (v_2 == null) {
            v_2 = new ArrayList<>();
        }
        C = getIntent().getBooleanExtra("isLocal", false);
        FrameLayout root = new FrameLayout(this);
        w = new ViewPager(this);
        w.setId(View.generateViewId());
        root.addView(w);
        B = new View(this);
        root.addView(B);
        View top = r();
        if (top != null) {
            root.addView(top, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(root);
        w.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return Page.of(v_2.get(position));
            }

            @Override
            public int getCount() {
                return v_2.size();
            }
        });
        w.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    /** The view shown over the pages; none by default. */
    public View r() {
        return null;
    }

    /** One medium's page. */
    public static class Page extends Fragment implements d.m.a_2.a {
        public ImageView imageView;
        public boolean loaded;

        static Page of(IThumbViewInfo info) {
            Page page = new Page();
            Bundle args = new Bundle();
            args.putParcelable("info", info);
            page.setArguments(args);
            return page;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            imageView = new ImageView(getContext());
            IThumbViewInfo info = getArguments().getParcelable("info");
            d.m.a_2.a().b(this, info.c(), 0, 0, imageView, this);
            return imageView;
        }

        @Override
        public void onStop() {
            super.onStop();
            d.m.a_2.a().a(this);
        }

        @Override
        public void a() {
            loaded = true;
        }

        @Override
        public void a(Drawable errorDrawable) {
            imageView.setImageDrawable(errorDrawable);
        }
    }
}
