/*
 * Shows a page with a back arrow that just finishes the activity, choosing its title and content
 * from the string extra stored under the key "1".
 */
package com.elneno.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elneno.R;

import unnamed.AboutUsFragment;
import unnamed.BaseActivity;

public class Sub_More extends BaseActivity {
    public TextView titleText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub__more);

        ImageView backIV = findViewById(R.id.backImage);
        backIV.setVisibility(View.VISIBLE);
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText = findViewById(R.id.loginbarText);
        // Only the value "price", in any letter case, sets the price and policy title and loads
        // AboutUsFragment into relLayout; any other value leaves the container empty.
        String text = getIntent().getExtras().getString("1");
        if (text.equalsIgnoreCase("price")) {
            titleText.setText(R.string.priceNpolicy);


            getSupportFragmentManager().beginTransaction().replace(R.id.relLayout, new AboutUsFragment()).commit();
        }

    }
}
