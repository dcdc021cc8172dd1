/*
 * Hosts the competition fragment in a bare activity: onCreate sets the test layout and puts a new
 * CompeteFragment into the content container.
 */
package com.cymevio.pl.debuging;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.feature.CompeteFragment;

public class TestActivity extends AppCompatActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        getSupportFragmentManager().beginTransaction().replace(R.id.content, CompeteFragment.newInstance()).commit();
    }
}
