/*
 * Shows one DataFragment inside an activity: onCreate inflates activity_test, then puts a new
 * fragment into its content container.
 */
package com.cymevio.pl.module_data.debuging;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.cymevio.pl.module_data.DataFragment;
import com.cymevio.pl.module_data.R;

public class TestActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        DataFragment dataFragment = DataFragment.newInstance();
        // setContentView must run first, since replace needs the R.id.content container to exist
        // in the view hierarchy.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, dataFragment)
                .commit();
    }
}
