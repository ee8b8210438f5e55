/*
 * Inflates the game layout and makes its settingButton view start SettingActivity on each tap.
 */
package app.talritra.jumpylane;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Game screen: its one control opens the settings.
 */
public class GameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        // The lookup has to come after setContentView, because before that call the layout's views
        // do not exist yet.
        TextView settingButton = findViewById(R.id.settingButton);
        settingButton.setOnClickListener(view -> startActivity(new Intent(GameActivity.this, SettingActivity.class)));
    }
}
