/*
 * Hosts one screen at a time in the container view, swapping fragments from the options menu, and
 * routes the Back key to an optional listener before falling back to the default behaviour. The
 * listener is shared state: showFragment clears it on each swap, so only a fragment that registers
 * itself afterwards can take Back presses.
 */
package com.mitetix.earabquran;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

public class MainActivity extends FragmentActivity {

    /**
     * Lets a fragment consume Back: canGoBack is asked first, and doBack only runs when it returns
     * true.
     */
    public interface OnBackPressedListener {
        void doBack();

        boolean canGoBack();
    }

    private OnBackPressedListener onBackPressedListener;

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        onBackPressedListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Only on a fresh start; after recreation the fragment manager restores the current
        // fragment, and replacing it here would throw away the restored screen.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_home:
                showFragment(new HomeFragment());
                return true;
            case R.id.menu_about:
                showFragment(new AboutFragment());
                return true;
            case R.id.menu_contact_us:
                showFragment(new ContactUsFragment());
                return true;
            case R.id.menu_support_us:
                showFragment(new SupportUsFragment());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // HomeFragment sets the listener again when its view is made
    private void showFragment(Fragment fragment) {
        // Cleared before the swap so a leaving fragment cannot keep catching Back after it is
        // replaced.
        onBackPressedListener = null;
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // With no listener, or when it reports nothing to go back to, the default action runs;
        // since swaps are never added to the back stack, that finishes the activity.
        if (onBackPressedListener != null && onBackPressedListener.canGoBack()) {
            onBackPressedListener.doBack();
        } else {
            super.onBackPressed();
        }
    }
}
