package com.android.launcher3.allapps.search;

import com.android.launcher3.util.ComponentKey;

import java.util.ArrayList;
import java.util.List;

/** The app search of a search box: its callbacks receive the apps that match the typed text. */
public class AllAppsSearchBarController {

    public interface Callbacks {
        void onSearchBarFocusChanged(boolean hasFocus);

        void onQueryChanged(String query);

        boolean onSubmitSearch();

        void clearSearchResult();

        /** The apps whose label matches query, best first. */
        void onSearchResult(String query, ArrayList<ComponentKey> apps, List<String> suggestions);
    }
}
