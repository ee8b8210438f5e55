/*
 * Inflates the about layout when created; the tests expect its appName view to read Jumpy Lane.
 */
package app.talritra.jumpylane;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * About screen: shows the app's name.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
