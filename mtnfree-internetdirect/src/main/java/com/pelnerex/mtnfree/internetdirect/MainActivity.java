/*
 * Lists the bundle titles from R.array.pages and, on a tap, builds the fragment at the same index
 * in PAGES and shows it in R.id.page through a back-stack transaction. Both a back-stack listener
 * and the end of onCreate call showListUnlessPage, which hides the list while the stack has
 * entries and puts the app title back once it is empty.
 */
package com.pelnerex.mtnfree.internetdirect;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelnerex.mtnfree.internetdirect.fragment.tfivefragment;
import com.pelnerex.mtnfree.internetdirect.fragment.tfourfragment;
import com.pelnerex.mtnfree.internetdirect.fragment.thirteenfragment;
import com.pelnerex.mtnfree.internetdirect.fragment.tninefragment;
import com.pelnerex.mtnfree.internetdirect.fragment.tonefragment;
import com.pelnerex.mtnfree.internetdirect.fragment.tsevenfragment;

/**
 * Lists the pages by title; a tap shows that page over the list, on the back stack, so Back
 * returns to the list.
 */
public class MainActivity extends Activity {

    /** The pages, in the order of the titles in R.array.pages. */
    private static final Class<?>[] PAGES = {
            tonefragment.class, tfourfragment.class, tfivefragment.class, tsevenfragment.class,
            tninefragment.class, thirteenfragment.class,
    };

    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Held in a field so showListUnlessPage can toggle it whenever the back stack changes.
        list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.pages)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes PAGES directly, so a seventh title in R.array.pages would throw
                // ArrayIndexOutOfBoundsException here; instantiate needs each page class to have a
                // public no-argument constructor.
                Fragment page = Fragment.instantiate(MainActivity.this, PAGES[position].getName());
                // The commit is asynchronous; once it executes, the stack count rises from 0 to 1
                // and the listener hides the list.
                getFragmentManager().beginTransaction()
                        .replace(R.id.page, page)
                        .addToBackStack(null)
                        .commit();
            }
        });

        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                showListUnlessPage();
            }
        });
        // Applies the initial state, because the listener only hears about changes made after it
        // is registered.
        showListUnlessPage();
    }

    /** The list hides while a page shows, so it neither shows through nor takes taps. */
    private void showListUnlessPage() {
        boolean onList = getFragmentManager().getBackStackEntryCount() == 0;
        list.setVisibility(onList ? View.VISIBLE : View.GONE);
        // The page sets its own title while it shows; only the empty-stack case resets it here.
        if (onList) {
            setTitle(R.string.app_name);
        }
    }
}
