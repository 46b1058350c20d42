/*
 * Handles a bottom navigation selection by its menu item id: home is only marked checked, video is
 * marked checked and opens a web link, and share offers a text recommendation through a chooser.
 * The boolean result tells the caller whether the id was one of these three.
 */
package com.welrara;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import com.welrara.myexcise.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class bottomNavigationUtility {

    public static boolean handleNavigationItemSelected(final MenuItem item, BottomNavigationView bottomNavigationView){


        // Each handled branch marks its own menu item checked before returning true.
        if(item.getItemId() == R.id.home){
            bottomNavigationView.getMenu().findItem(R.id.home).setChecked(true);
            return true;
        }
        else if(item.getItemId() == R.id.video){
            bottomNavigationView.getMenu().findItem(R.id.video).setChecked(true);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=Dwlp0A84rKM"));
            // Extra flag passed along to whichever app handles the link; a receiver may ignore it.
            intent.putExtra("force_fullscreen",true);
            bottomNavigationView.getContext().startActivity(intent);
            return true;
        }
        else if(item.getItemId() == R.id.share){

            // Any exception while building or launching the chooser is dropped, and the item is
            // still reported as handled.
            try {
                // Share the app's Play Store link

                String playStoreLink = "https://play.google.com/store/apps/details?id=com.welrara.myexcise";
                String shareBodyText = "\nLet me recommend you this application, seems to be useful for your business:\n\n" + playStoreLink +"\n\n" ;
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "VendAntic - App To Manage Wine Shops");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
                bottomNavigationView.getContext().startActivity(Intent.createChooser(shareIntent, "Choose one"));

            }
            catch (Exception e){
            }
            return true;
        }
        else {
            // Any other id returns false, marking the item as not handled here.
            return false;
        }

    }

}
