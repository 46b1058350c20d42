/*
 * Presents a top-level list menu that routes each tapped row to another screen or to a background
 * request, and it inflates an options menu with a share action. Routing depends only on row
 * position. Position 0 opens brand entry in "techOps" mode, 1 starts a brand fetch, 2 shows a
 * notice, 3 opens feedback responses and 4 opens promotional messages.
 */
package com.welrara.myexcise;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.view.MenuItemCompat;

public class techopsDashboard extends AppCompatActivity {

    /**
     * Set in onCreateOptionsMenu from the menu_Share item, and null until the options menu has
     * been created.
     */
    private ShareActionProvider shareActionProvider;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_techops_dashboard);
        AdapterView.OnItemClickListener messageClickListener = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> listView, View v, int position, long id) {

                // Position 0 is tested by its own if, outside the else-if chain. Positions are
                // exclusive, so at most one branch runs, and positions above 4 do nothing.
                if(position==0) {
                    Toast.makeText(techopsDashboard.this, "PLEASE WAIT..!!!", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(techopsDashboard.this, addBrands.class);
                    intent.putExtra("addview","techOps");
                    startActivity(intent);
                }
                if(position==1){
                    // Passes this activity as context, then "all" and the operation name
                    // "getBrands" as the execute arguments.
                    new dbcallActivity(techopsDashboard.this).execute("all","getBrands");
                }
                else if(position==2){
                    Toast.makeText(techopsDashboard.this, "We are working on this,please bear with us..!!!", Toast.LENGTH_LONG).show();
                }
                else if(position==3){
                    Intent intent = new Intent(techopsDashboard.this, feedBackResponse.class);
                    startActivity(intent);
                }
                else if(position==4)
                {
                    Intent intent = new Intent(techopsDashboard.this, promotionalMessages.class);
                    startActivity(intent);
                }
            }
        };
        ListView messageListView = (ListView)findViewById(R.id.topLevel);
        messageListView.setOnItemClickListener(messageClickListener);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.owner_dashboard_menu, menu);
        // Locate MenuItem with ShareActionProvider
        MenuItem item = menu.findItem(R.id.menu_Share);
        // Fetch and store ShareActionProvider
        shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
        return super.onCreateOptionsMenu(menu);
    }
}
